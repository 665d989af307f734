/*
 * Adapts PaymentsRegisterModule.createScreen to the Provider interface. Each get pulls a presenter
 * from the presenter provider, passes it to the module and rejects a null result. It keeps no
 * cache of its own, so callers that need one shared screen wrap it, as the component does with
 * ScopedProvider.
 */
package au.com.norrafen.connect.paymentsregister.v2.injection;

import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterModel;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a factory for {@link PaymentRegisterModel}. To resolve dependencies, this factory
 * uses the following methods from the provided {@link PaymentsRegisterModule}:
 * <ul>
 * <li>{@code createScreen(presenter)}
 * </ul>
 */
public final class PaymentsRegisterScreenFactory implements Factory<PaymentRegisterModel> {
  private final PaymentsRegisterModule module;
  private final Provider<PaymentsRegisterPresenter> presenter;

  public PaymentsRegisterScreenFactory(PaymentsRegisterModule module, Provider<PaymentsRegisterPresenter> presenter) {
    assert module != null;
    this.module = module;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public PaymentRegisterModel get() {
    return provideScreen();
  }

  /**
   * Calls presenter.get() on every invocation, so the presenter provider's scoping decides whether
   * separate screens share a presenter.
   */
  public PaymentRegisterModel provideScreen() {
    PaymentRegisterModel currentValue = module.createScreen(presenter.get());
    if (currentValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return currentValue;
  }

  /**
   * Static entry point the component uses when wiring its screen provider.
   */
  public static Factory<PaymentRegisterModel> create(PaymentsRegisterModule module, Provider<PaymentsRegisterPresenter> presenter) {
    return new PaymentsRegisterScreenFactory(module, presenter);
  }
}
