package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContracts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the presenter by passing a state from stateProvider through the module. A fresh state
 * is requested on every get(), so presenters share state only if that provider does.
 */
@SuppressWarnings("unchecked")
public final class PaymentViewModelFactory implements Factory<DomesticPaymentContracts.PaymentPresenter> {
  private final DomesticPaymentModule module;

  private final Provider<DomesticPaymentContracts.PaymentState> stateProvider;

  public PaymentViewModelFactory(
      DomesticPaymentModule module,
      Provider<DomesticPaymentContracts.PaymentState> stateProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public DomesticPaymentContracts.PaymentPresenter get() {
    return createPresenter();
  }

  public DomesticPaymentContracts.PaymentPresenter createPresenter() {
    DomesticPaymentContracts.PaymentPresenter presenter = module.providePresenter(stateProvider.get());
    // A null from the module fails here rather than being injected.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<DomesticPaymentContracts.PaymentPresenter> create(
      DomesticPaymentModule module,
      Provider<DomesticPaymentContracts.PaymentState> stateProvider) {
    return new PaymentViewModelFactory(module, stateProvider);
  }
}
