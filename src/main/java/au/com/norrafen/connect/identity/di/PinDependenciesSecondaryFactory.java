/*
 * Turns a PinDependencies module into a Dagger Factory for its navigator, so a component can
 * request the OtpVerificationNavigator as an ordinary binding.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter;

import dagger.internal.Factory;

/**
 * Supplies the OtpVerificationNavigator from getNavigator(), reading it from the module on every get()
 * call.
 */
public final class PinDependenciesSecondaryFactory implements Factory<OtpVerificationPresenter.OtpVerificationNavigator> {
  private final PinDependencies module;

  /**
   * The assert rejects a null module only when assertions are enabled; otherwise the first get()
   * fails instead.
   */
  public PinDependenciesSecondaryFactory(PinDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OtpVerificationPresenter.OtpVerificationNavigator get() {
    OtpVerificationPresenter.OtpVerificationNavigator provided = module.getNavigator();
    // A null navigator throws NullPointerException on every request.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OtpVerificationPresenter.OtpVerificationNavigator> create(PinDependencies module) {
    return new PinDependenciesSecondaryFactory(module);
  }
}
