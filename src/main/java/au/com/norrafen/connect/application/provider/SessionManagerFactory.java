/*
 * Produces a NabConnectFormHeaderValueProvider by calling ApplicationModule.createCommonProvider
 * with a Context and FeatureToggles, both read from their providers at call time.
 * IdentityServiceFactory consumes this type through its sessionManager input.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.FeatureToggles;

/**
 * Supplies the NabConnectFormHeaderValueProvider from createCommonProvider, using the same Context and
 * FeatureToggles inputs as AppInfoFactory and HeaderProviderFactory.
 */
public final class SessionManagerFactory
    implements dagger.internal.Factory<NabConnectFormHeaderValueProvider> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<FeatureToggles> featureToggles;

  public SessionManagerFactory(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    // Checked only when assertions are enabled; a null that slips through fails at the first
    // provide().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert featureToggles != null;
    this.featureToggles = featureToggles;
  }

  @Override
  public NabConnectFormHeaderValueProvider get() {
    return provide();
  }

  public NabConnectFormHeaderValueProvider provide() {
    // Both inputs are fetched on each call, and the module builds a new result each time unless it
    // returns a shared instance itself.
    NabConnectFormHeaderValueProvider provider =
        module.createCommonProvider(context.get(), featureToggles.get());
    // A null from createCommonProvider is turned into a NullPointerException.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<NabConnectFormHeaderValueProvider> create(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    return new SessionManagerFactory(module, context, featureToggles);
  }
}
