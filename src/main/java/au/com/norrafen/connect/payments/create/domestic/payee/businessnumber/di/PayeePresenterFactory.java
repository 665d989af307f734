/*
 * Dagger factory that yields the business-number screen presenter by fetching a model and a
 * payment presenter from its providers and passing both to PayeeModule.createPresenter; since that
 * method constructs a new object each time, every get returns a fresh presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract;

public final class PayeePresenterFactory implements Factory<PayeeComponentContract.PayeeComponentScreenPresenter> {
  private final PayeeModule module;

  private final Provider<PayeeComponentContract.PayeeComponentModel> modelFactoryProvider;

  /**
   * Supplies the CreateDomesticPaymentPresenter passed as the second argument to createPresenter.
   */
  private final Provider<CreateDomesticPaymentPresenter> loaderProvider;

  public PayeePresenterFactory(PayeeModule module,
      Provider<PayeeComponentContract.PayeeComponentModel> modelFactoryProvider,
      Provider<CreateDomesticPaymentPresenter> loaderProvider) {
    assert module != null;
    this.module = module;
    assert modelFactoryProvider != null;
    this.modelFactoryProvider = modelFactoryProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public PayeeComponentContract.PayeeComponentScreenPresenter get() {
    return providePresenter();
  }

  public static Factory<PayeeComponentContract.PayeeComponentScreenPresenter> create(
      PayeeModule module,
      Provider<PayeeComponentContract.PayeeComponentModel> modelFactoryProvider,
      Provider<CreateDomesticPaymentPresenter> loaderProvider) {
    return new PayeePresenterFactory(module, modelFactoryProvider, loaderProvider);
  }

  public PayeeComponentContract.PayeeComponentScreenPresenter providePresenter() {
    // The model provider is asked before the payment presenter provider, following Java's
    // left-to-right argument order; the null check turns a null from the module into a
    // NullPointerException here instead of at the caller.
    PayeeComponentContract.PayeeComponentScreenPresenter provided = module.createPresenter(modelFactoryProvider.get(), loaderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
