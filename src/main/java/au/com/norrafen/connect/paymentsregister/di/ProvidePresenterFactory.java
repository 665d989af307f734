/*
 * Adapts PaymentsRegisterModule.providePresenter to a Factory. Each get() fetches the model from
 * its provider, passes it to the module and returns the resulting presenter, refusing a null
 * result. The component wraps this factory in ScopedProvider, so get() runs once per component
 * there.
 */
package au.com.norrafen.connect.paymentsregister.di;

import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<PaymentsRegisterContract.PaymentsRegisterPresenter> {
  private final PaymentsRegisterModule module;

  private final Provider<PaymentsRegisterModel> paymentsRegisterModelProvider;

  public ProvidePresenterFactory(
      PaymentsRegisterModule module,
      Provider<PaymentsRegisterModel> paymentsRegisterModelProvider) {
    // These asserts run only when assertions are enabled, and create() performs no other null
    // check.
    assert module != null;
    this.module = module;
    assert paymentsRegisterModelProvider != null;
    this.paymentsRegisterModelProvider = paymentsRegisterModelProvider;
  }

  @Override
  public PaymentsRegisterContract.PaymentsRegisterPresenter get() {
    // The model is fetched at call time rather than at construction, so the model provider is not
    // asked for a value until the presenter is requested.
    PaymentsRegisterContract.PaymentsRegisterPresenter provided =
        module.providePresenter(paymentsRegisterModelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PaymentsRegisterContract.PaymentsRegisterPresenter> create(
      PaymentsRegisterModule module,
      Provider<PaymentsRegisterModel> paymentsRegisterModelProvider) {
    return new ProvidePresenterFactory(module, paymentsRegisterModelProvider);
  }
}
