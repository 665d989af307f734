/*
 * Dagger factory for the recurrence presenter. Each get pulls a model from modelProvider and hands
 * it to SelectRecurrenceModule.providePresenter, which wraps it in a new RecurrencePresenterImpl,
 * so no two calls share a presenter.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.di;

import dagger.internal.Factory;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SelectRecurrenceContract.Presenter> {
  private final SelectRecurrenceModule module;

  private final Provider<SelectRecurrenceContract.Model2> modelProvider;

  public PresenterFactory(
      SelectRecurrenceModule module,
      Provider<SelectRecurrenceContract.Model2> modelProvider) {
    // With assertions disabled these null checks are skipped, and a null provider fails only in
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectRecurrenceContract.Presenter get() {
    SelectRecurrenceContract.Presenter provided =
        module.providePresenter(modelProvider.get());
    // A null presenter fails here rather than reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SelectRecurrenceContract.Presenter> create(
      SelectRecurrenceModule module,
      Provider<SelectRecurrenceContract.Model2> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }
}
