/*
 * Supplies the OtnService by passing five resolved inputs to ApplicationModule.createOtnService.
 * It uses the same inputs as IdentityServiceAltFactory minus ConfigurationProvider, but in a
 * different order: appInfo comes second and locationProvider third. Each get() resolves all five
 * providers and calls the module again.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.otnsdk.OtnService;

public final class OtnClientFactory implements dagger.internal.Factory<OtnService> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Configuration> configuration;

  /**
   * Holds the RawTokenHeaderValueProvider, the type AppInfoFactory produces.
   */
  private final javax.inject.Provider<RawTokenHeaderValueProvider> appInfo;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  /**
   * Any CertificatePinnerProvider binding fits here; this factory does not fix which variant it
   * receives.
   */
  private final javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider;

  /**
   * Yields the ListUserAgentSettingsProvider passed last to createOtnService.
   */
  private final javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage;

  public OtnClientFactory(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage) {
    // These asserts have no effect unless assertions are enabled, in which case they reject a null
    // module or provider at construction.
    assert module != null;
    this.module = module;
    assert configuration != null;
    this.configuration = configuration;
    assert appInfo != null;
    this.appInfo = appInfo;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
    assert secureStorage != null;
    this.secureStorage = secureStorage;
  }

  @Override
  public OtnService get() {
    return provide();
  }

  public OtnService provide() {
    // Arguments are resolved left to right: configuration first, secureStorage last. An exception
    // from one provider prevents the later ones from being asked.
    OtnService otnService =
        module.createOtnService(
            configuration.get(),
            appInfo.get(),
            locationProvider.get(),
            certificatePinnerProvider.get(),
            secureStorage.get());
    // The module must not return null; if it does, get() throws here.
    if (otnService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return otnService;
  }

  public static dagger.internal.Factory<OtnService> create(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage) {
    // Every parameter type is distinct, so reordering these arguments is a compile error.
    return new OtnClientFactory(
        module, configuration, appInfo, locationProvider, certificatePinnerProvider, secureStorage);
  }
}
