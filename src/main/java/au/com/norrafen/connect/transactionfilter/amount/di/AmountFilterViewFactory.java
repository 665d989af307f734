/*
 * A Dagger Factory that resolves AmountFilterView by taking a FilterAmountModel from its provider
 * and passing it through AmountFilterModule.provideView, which returns the model unchanged.
 * Nothing is cached, so each get asks the model provider again.
 */
package au.com.norrafen.connect.transactionfilter.amount.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterView;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountModel;

public final class AmountFilterViewFactory implements Factory<AmountFilterView> {
  private final AmountFilterModule moduleInstance;

  private final Provider<FilterAmountModel> interactorProvider;

  public AmountFilterViewFactory(
      AmountFilterModule moduleInstance, Provider<FilterAmountModel> interactorProvider) {
    assert moduleInstance != null;
    this.moduleInstance = moduleInstance;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AmountFilterView get() {
    AmountFilterView provided = moduleInstance.provideView(interactorProvider.get());
    // Fails at once if the module yields null, so consumers never receive a null view.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AmountFilterView> create(
      AmountFilterModule moduleInstance, Provider<FilterAmountModel> interactorProvider) {
    return new AmountFilterViewFactory(moduleInstance, interactorProvider);
  }
}
