/*
 * Supplies LoginPinContract.Controller by reading a Presenter, AndroidResources and FeatureToggles
 * from their providers on each get(). It passes them to LoginPinModule.provideController, which as
 * written builds a new LoginPinPresenter every time.
 */
package au.com.norrafen.connect.identity.loginpin.di;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPinControllerFactory implements Factory<LoginPinContract.Controller> {
  private final LoginPinModule module;
  private final Provider<LoginPinContract.Presenter> presenterProvider;
  private final Provider<AndroidResources> tokenProvider;
  private final Provider<FeatureToggles> featureTogglesProvider;

  public LoginPinControllerFactory(
          LoginPinModule module,
          Provider<LoginPinContract.Presenter> presenterProvider,
          Provider<AndroidResources> tokenProvider,
          Provider<FeatureToggles> featureTogglesProvider) {
    // These asserts only fire when assertions are enabled. Without them a null provider is stored
    // silently and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  /**
   * Reads the three providers in argument order, presenter first, on every call. A null from the
   * module becomes a NullPointerException instead of reaching callers.
   */
  @Override public LoginPinContract.Controller get() {
    LoginPinContract.Controller controller =
            module.provideController(presenterProvider.get(), tokenProvider.get(), featureTogglesProvider.get());
    if (controller == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return controller;
  }

  public static Factory<LoginPinContract.Controller> create(
          LoginPinModule module,
          Provider<LoginPinContract.Presenter> presenterProvider,
          Provider<AndroidResources> tokenProvider,
          Provider<FeatureToggles> featureTogglesProvider) {
    return new LoginPinControllerFactory(module, presenterProvider, tokenProvider, featureTogglesProvider);
  }
}
