/*
 * Dagger factory for the recurrence model. Each get draws a RecurrenceModelImpl from the
 * interactor provider and passes it through SelectRecurrenceModule.bindModel, which returns it
 * unchanged as Model2.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.di;

import dagger.internal.Factory;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.RecurrenceModelImpl;

import javax.inject.Provider;

public final class ModelFactory implements Factory<SelectRecurrenceContract.Model2> {
  private final SelectRecurrenceModule component;

  private final Provider<RecurrenceModelImpl> interactorProvider;

  public ModelFactory(
      SelectRecurrenceModule component,
      Provider<RecurrenceModelImpl> interactorProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null is stored and fails
    // later, in get().
    assert component != null;
    this.component = component;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SelectRecurrenceContract.Model2 get() {
    SelectRecurrenceContract.Model2 provided = component.bindModel(interactorProvider.get());
    // A null from bindModel is rejected here, at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that DaggerSelectRecurrenceComponent.initialize calls.
   */
  public static Factory<SelectRecurrenceContract.Model2> create(
      SelectRecurrenceModule component,
      Provider<RecurrenceModelImpl> interactorProvider) {
    return new ModelFactory(component, interactorProvider);
  }
}
