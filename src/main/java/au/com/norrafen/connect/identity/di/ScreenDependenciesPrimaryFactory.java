/*
 * Exposes the CountdownView from a ScreenDependencies module as a Dagger Factory, calling
 * getPresenter() on every get() with no caching.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenter;

import dagger.internal.Factory;

public final class ScreenDependenciesPrimaryFactory implements Factory<OtpCountdownPresenter.CountdownView> {
  private final ScreenDependencies module;

  public ScreenDependenciesPrimaryFactory(ScreenDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OtpCountdownPresenter.CountdownView get() {
    OtpCountdownPresenter.CountdownView provided = module.getPresenter();
    // A null view throws NullPointerException at each request, not when the module is built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<OtpCountdownPresenter.CountdownView> create(ScreenDependencies module) {
    return new ScreenDependenciesPrimaryFactory(module);
  }
}
