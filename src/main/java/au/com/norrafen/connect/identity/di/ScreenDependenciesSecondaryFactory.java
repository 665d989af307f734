/*
 * Exposes the CountdownNavigator from a ScreenDependencies module as a Dagger Factory, calling
 * getState() on every get() with no caching.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenter;

import dagger.internal.Factory;

public final class ScreenDependenciesSecondaryFactory implements Factory<OtpCountdownPresenter.CountdownNavigator> {
  private final ScreenDependencies module;

  public ScreenDependenciesSecondaryFactory(ScreenDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OtpCountdownPresenter.CountdownNavigator get() {
    OtpCountdownPresenter.CountdownNavigator provided = module.getState();
    // A null navigator throws NullPointerException at each request, not when the module is built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<OtpCountdownPresenter.CountdownNavigator> create(ScreenDependencies module) {
    return new ScreenDependenciesSecondaryFactory(module);
  }
}
