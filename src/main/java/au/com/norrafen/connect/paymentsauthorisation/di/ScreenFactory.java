/*
 * Provides the screen by pulling one presenter, one payment information loader and one history
 * presenter from their providers and passing them to the module's provideScreen. It keeps no
 * instance, so each get asks every provider again and returns whatever the module builds. A null
 * result throws NullPointerException.
 */
package au.com.norrafen.connect.paymentsauthorisation.di;

import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationPresenter;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<PaymentsAuthorisationScreen> {
  private final PaymentsAuthorisationModule module;
  private final Provider<PaymentsAuthorisationPresenter> presenterProvider;
  private final Provider<PaymentInformationLoader> paymentPresenterProvider;
  private final Provider<PaymentHistoryPresenter> modelProvider;

  public ScreenFactory(
      PaymentsAuthorisationModule module,
      Provider<PaymentsAuthorisationPresenter> presenterProvider,
      Provider<PaymentInformationLoader> paymentPresenterProvider,
      Provider<PaymentHistoryPresenter> modelProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider is
    // kept and surfaces as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert paymentPresenterProvider != null;
    this.paymentPresenterProvider = paymentPresenterProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentsAuthorisationScreen get() {
    // Arguments are evaluated left to right, so the presenter is obtained before the loader and
    // the history presenter, and a provider that throws stops the later ones.
    PaymentsAuthorisationScreen provided =
        module.provideScreen(
            presenterProvider.get(), paymentPresenterProvider.get(), modelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation point used by initialize in the component.
   */
  public static Factory<PaymentsAuthorisationScreen> create(
      PaymentsAuthorisationModule module,
      Provider<PaymentsAuthorisationPresenter> presenterProvider,
      Provider<PaymentInformationLoader> paymentPresenterProvider,
      Provider<PaymentHistoryPresenter> modelProvider) {
    return new ScreenFactory(module, presenterProvider, paymentPresenterProvider, modelProvider);
  }
}
