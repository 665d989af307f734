/*
 * Provides the presenter by asking the interactor provider for an instance and passing it through
 * the module's providePresenter. The module decides the final object, and a null from it is
 * rejected.
 */
package au.com.norrafen.connect.paymentsauthorisation.di;

import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationPresenter;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory
        implements Factory<PaymentsAuthorisationPresenter> {
  private final PaymentsAuthorisationModule module;
  private final Provider<PaymentsAuthorisationInteractor> presenterProvider;

  public PresenterFactory(
      PaymentsAuthorisationModule module,
      Provider<PaymentsAuthorisationInteractor> presenterProvider) {
    // Assertions run only when enabled; otherwise a null here is stored and fails later in get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PaymentsAuthorisationPresenter get() {
    // The interactor is requested on every get; whether this yields a new object depends on
    // presenterProvider.
    PaymentsAuthorisationPresenter provided = module.providePresenter(presenterProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PaymentsAuthorisationPresenter> create(
      PaymentsAuthorisationModule module,
      Provider<PaymentsAuthorisationInteractor> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }
}
