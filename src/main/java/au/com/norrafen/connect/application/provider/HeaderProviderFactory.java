/*
 * Creates a BearerHeaderValueProvider by calling ApplicationModule.createCustomProvider with a
 * Context and FeatureToggles. AppInfoFactory and SessionManagerFactory take exactly the same two
 * inputs but call different module methods and return different types. The three factories
 * therefore cannot be substituted for one another.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.BearerHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.FeatureToggles;

public final class HeaderProviderFactory
    implements dagger.internal.Factory<BearerHeaderValueProvider> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<FeatureToggles> featureToggles;

  public HeaderProviderFactory(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    // Assertion-only null checks: when assertions are off, a null argument is stored silently and
    // fails at the first provide().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert featureToggles != null;
    this.featureToggles = featureToggles;
  }

  @Override
  public BearerHeaderValueProvider get() {
    return provide();
  }

  public BearerHeaderValueProvider provide() {
    // Both inputs are fetched on every call rather than captured at construction, so
    // createCustomProvider always sees what the providers return at call time.
    BearerHeaderValueProvider provider =
        module.createCustomProvider(context.get(), featureToggles.get());
    // The module must not return null; if it does, get() throws here.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<BearerHeaderValueProvider> create(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    return new HeaderProviderFactory(module, context, featureToggles);
  }
}
