/*
 * Adapts DomesticPaymentModule.providePresenter to Provider, taking its input from a state
 * provider. get and createPresenter do the same work, and create is a static shortcut to the
 * constructor.
 */
package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PaymentViewModelFactory implements Factory<DomesticPaymentContract.DomesticPaymentViewState> {
  private final DomesticPaymentModule module;

  private final Provider<DomesticPaymentContract.DomesticPaymentModel> stateProvider;

  public PaymentViewModelFactory(
      DomesticPaymentModule module,
      Provider<DomesticPaymentContract.DomesticPaymentModel> stateProvider) {
    // These asserts only run with assertions enabled; otherwise null arguments surface on the
    // first get.
    assert module != null;
    this.module = module;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public DomesticPaymentContract.DomesticPaymentViewState get() {
    return createPresenter();
  }

  public DomesticPaymentContract.DomesticPaymentViewState createPresenter() {
    // The state is fetched again on each call and the module builds a new presenter, so no two
    // calls share an instance.
    DomesticPaymentContract.DomesticPaymentViewState presenter = module.providePresenter(stateProvider.get());
    // Turns a null from the module into an immediate error before a caller such as a component's
    // getPresenter receives it.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<DomesticPaymentContract.DomesticPaymentViewState> create(
      DomesticPaymentModule module,
      Provider<DomesticPaymentContract.DomesticPaymentModel> stateProvider) {
    return new PaymentViewModelFactory(module, stateProvider);
  }
}
