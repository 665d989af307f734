/*
 * Produces the DetailsNavigator by passing the results of a DetailsView provider and a
 * CreateDomesticPaymentPresenter provider to the module's provideDetailsPresenter.
 */
package au.com.norrafen.connect.payments.create.domestic.details.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;

public final class ProvideDetailsNavigatorFactory implements Factory<DomesticPaymentDetailsContract.DetailsNavigator> {
  private final DomesticPaymentDetailsModule module;

  private final Provider<DomesticPaymentDetailsContract.DetailsView> viewProvider;

  private final Provider<CreateDomesticPaymentPresenter> presenterProvider;

  public ProvideDetailsNavigatorFactory(DomesticPaymentDetailsModule module,
      Provider<DomesticPaymentDetailsContract.DetailsView> viewProvider,
      Provider<CreateDomesticPaymentPresenter> presenterProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Pulls a value from both providers on every call and passes them to the module, which builds a
   * new navigator; a null result becomes a NullPointerException.
   */
  @Override
  public DomesticPaymentDetailsContract.DetailsNavigator get() {
    DomesticPaymentDetailsContract.DetailsNavigator detailsNavigator =
        module.provideDetailsPresenter(viewProvider.get(), presenterProvider.get());
    if (detailsNavigator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return detailsNavigator;
  }

  public static Factory<DomesticPaymentDetailsContract.DetailsNavigator> create(
      DomesticPaymentDetailsModule module,
      Provider<DomesticPaymentDetailsContract.DetailsView> viewProvider,
      Provider<CreateDomesticPaymentPresenter> presenterProvider) {
    return new ProvideDetailsNavigatorFactory(module, viewProvider, presenterProvider);
  }
}
