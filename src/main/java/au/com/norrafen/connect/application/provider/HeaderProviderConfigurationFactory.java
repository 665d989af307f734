/*
 * Assembles a HeaderProviderConfiguration by passing a LocationProvider and a
 * BearerHeaderValueProvider to ApplicationModule.buildHeaderProviderConfiguration.
 * IdpAuthServiceFactory consumes a HeaderProviderConfiguration provider. When that provider is
 * this factory, each IdpAuthService build first runs this one, and a null or exception here also
 * stops the IdpAuthService from being built.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.BearerHeaderValueProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.HeaderProviderConfiguration;
import au.com.norrafen.coreSdk.device.LocationProvider;

public final class HeaderProviderConfigurationFactory
    implements dagger.internal.Factory<HeaderProviderConfiguration> {
  private final ApplicationModule module;

  /**
   * Source of the LocationProvider, passed first to the module.
   */
  private final javax.inject.Provider<LocationProvider> locationProvider;

  /**
   * Yields a BearerHeaderValueProvider, the same type that HeaderProviderFactory builds from
   * createCustomProvider.
   */
  private final javax.inject.Provider<BearerHeaderValueProvider> headerProvider;

  public HeaderProviderConfigurationFactory(
      ApplicationModule module,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<BearerHeaderValueProvider> headerProvider) {
    assert module != null;
    this.module = module;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert headerProvider != null;
    this.headerProvider = headerProvider;
  }

  @Override
  public HeaderProviderConfiguration get() {
    return provide();
  }

  public HeaderProviderConfiguration provide() {
    // locationProvider is resolved before headerProvider on every call. If the first throws, the
    // second is never asked and the module is not called.
    HeaderProviderConfiguration headerProviderConfiguration =
        module.buildHeaderProviderConfiguration(locationProvider.get(), headerProvider.get());
    // A null configuration is converted into a NullPointerException instead of being returned.
    if (headerProviderConfiguration == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return headerProviderConfiguration;
  }

  public static dagger.internal.Factory<HeaderProviderConfiguration> create(
      ApplicationModule module,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<BearerHeaderValueProvider> headerProvider) {
    return new HeaderProviderConfigurationFactory(module, locationProvider, headerProvider);
  }
}
