/*
 * Builds an identitysdk IdentityService from a Configuration, a ConfigurationProvider, a
 * LocationProvider, a RawTokenHeaderValueProvider held as appInfo, a CertificatePinnerProvider and
 * a ListUserAgentSettingsProvider held as secureStorage. Each input is kept as a Provider, so
 * nothing is resolved at construction. All resolution happens inside provide(), which get() simply
 * forwards to. The constructor and create() take the module followed by the six providers in the
 * same order as the fields.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.identitysdk.ConfigurationProvider;
import au.com.norrafen.identitysdk.IdentityService;

/**
 * Supplies the identitysdk IdentityService through createIdentityService. This is not the same
 * type as the one IdentityServiceFactory supplies.
 */
public final class IdentityServiceAltFactory implements dagger.internal.Factory<IdentityService> {
  /**
   * Must be non-null; it is the only object that can build the IdentityService, and provide()
   * calls it without a check.
   */
  private final ApplicationModule module;

  private final javax.inject.Provider<Configuration> configuration;

  /**
   * Supplies the ConfigurationProvider, the type IdentityConfigurationProviderFactory produces.
   */
  private final javax.inject.Provider<ConfigurationProvider> configurationProvider;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  /**
   * Holds a RawTokenHeaderValueProvider, the type AppInfoFactory produces.
   */
  private final javax.inject.Provider<RawTokenHeaderValueProvider> appInfo;

  /**
   * Three pinner factories share this type, so the type alone does not fix which pinner variant
   * reaches createIdentityService.
   */
  private final javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider;

  /**
   * Yields the ListUserAgentSettingsProvider that is passed last to the module.
   */
  private final javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage;

  public IdentityServiceAltFactory(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage) {
    // These asserts guard the seven arguments only when assertions are enabled. Otherwise a null
    // provider is accepted here and fails at its get() inside provide().
    assert module != null;
    this.module = module;
    assert configuration != null;
    this.configuration = configuration;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert appInfo != null;
    this.appInfo = appInfo;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
    assert secureStorage != null;
    this.secureStorage = secureStorage;
  }

  @Override
  public IdentityService get() {
    return provide();
  }

  public IdentityService provide() {
    // The six providers are resolved left to right on each call, matching createIdentityService's
    // parameter order, and every call asks the module again.
    IdentityService accountsService =
        module.createIdentityService(
            configuration.get(),
            configurationProvider.get(),
            locationProvider.get(),
            appInfo.get(),
            certificatePinnerProvider.get(),
            secureStorage.get());
    // A null IdentityService becomes a NullPointerException, so callers of get() never receive
    // null.
    if (accountsService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return accountsService;
  }

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * instead of misrouting a dependency.
   */
  public static dagger.internal.Factory<IdentityService> create(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage) {
    return new IdentityServiceAltFactory(
        module,
        configuration,
        configurationProvider,
        locationProvider,
        appInfo,
        certificatePinnerProvider,
        secureStorage);
  }
}
