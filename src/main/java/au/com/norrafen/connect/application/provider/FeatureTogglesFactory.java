/*
 * Supplies FeatureToggles from AppStartupModule.provideFeatureToggles, which makes a new
 * FeatureTogglesImpl on each get(); a null result raises NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.FeatureToggles;

import dagger.internal.Factory;

public final class FeatureTogglesFactory implements Factory<FeatureToggles> {
  private final AppStartupModule module;

  public FeatureTogglesFactory(AppStartupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeatureToggles get() {
    return provideFeatureToggles();
  }

  public static Factory<FeatureToggles> create(AppStartupModule module) {
    return new FeatureTogglesFactory(module);
  }

  /** Proxies {@link AppStartupModule#provideFeatureToggles()}. */
  public FeatureToggles provideFeatureToggles() {
    // No instance is stored here, so two get() calls give two separate toggle objects unless the
    // caller scopes them.
    FeatureToggles toggles = module.provideFeatureToggles();
    if (toggles == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return toggles;
  }
}
