/*
 * A Dagger Factory that builds an AmountFilterPresenter on each get. It asks its view provider for
 * a view and passes it to AmountFilterModule.providePresenter. Nothing is cached, so every get
 * resolves the view again and calls the module again.
 */
package au.com.norrafen.connect.transactionfilter.amount.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterPresenter;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterView;

public final class AmountFilterPresenterFactory implements Factory<AmountFilterPresenter> {
  private final AmountFilterModule moduleInstance;

  private final Provider<AmountFilterView> viewProvider;

  public AmountFilterPresenterFactory(
      AmountFilterModule moduleInstance, Provider<AmountFilterView> viewProvider) {
    assert moduleInstance != null;
    this.moduleInstance = moduleInstance;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AmountFilterPresenter get() {
    AmountFilterPresenter provided = moduleInstance.providePresenter(viewProvider.get());
    // A null from the module fails here at once with a NullPointerException instead of reaching
    // whoever asked for the presenter.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AmountFilterPresenter> create(
      AmountFilterModule moduleInstance, Provider<AmountFilterView> viewProvider) {
    return new AmountFilterPresenterFactory(moduleInstance, viewProvider);
  }
}
