/*
 * Supplies a RawTokenHeaderValueProvider by passing a Context and FeatureToggles to
 * ApplicationModule.createFeatureProvider. Both inputs are read from their providers each time
 * provide() runs, so nothing is resolved when the factory is built. get() and provide() take the
 * same path, and create() is a static shortcut for the constructor.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.FeatureToggles;

public final class AppInfoFactory implements dagger.internal.Factory<RawTokenHeaderValueProvider> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<FeatureToggles> featureToggles;

  public AppInfoFactory(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored here
    // and shows up later as a NullPointerException when provide() calls get() on it.
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert featureToggles != null;
    this.featureToggles = featureToggles;
  }

  @Override
  public RawTokenHeaderValueProvider get() {
    return provide();
  }

  public RawTokenHeaderValueProvider provide() {
    RawTokenHeaderValueProvider provider =
        module.createFeatureProvider(context.get(), featureToggles.get());
    // A null from the module is turned into a NullPointerException here, so the error is raised at
    // this call and is never passed on to callers.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<RawTokenHeaderValueProvider> create(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    return new AppInfoFactory(module, context, featureToggles);
  }
}
