/*
 * Produces the banking NetworkClient through ApplicationModule.createNetworkClient. Each input is
 * held as a Provider and resolved only when provide() runs, in this order: configuration,
 * deviceConfig, locationProvider, appInfo, secureStorage, certificatePinnerProvider. The
 * constructor and create() use that same order. get() just calls provide(), and no instance is
 * kept, so each get() returns whatever the module builds on that call.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.banking.DeviceConfig;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;

/**
 * Supplies the NetworkClient from createNetworkClient, combining six dependencies that include a
 * certificate pinner and the RawTokenHeaderValueProvider.
 */
public final class NetworkClientFactory implements dagger.internal.Factory<NetworkClient> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Configuration> configuration;

  /**
   * Supplies a DeviceConfig, the type DeviceConfigFactory builds from
   * createExtraConfigurationProvider.
   */
  private final javax.inject.Provider<DeviceConfig> deviceConfig;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  /**
   * Holds a RawTokenHeaderValueProvider, the type AppInfoFactory produces, and it is passed fourth
   * to the module.
   */
  private final javax.inject.Provider<RawTokenHeaderValueProvider> appInfo;

  private final javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage;

  /**
   * Only one pinner is taken here, and it comes last. In IdentityServiceAltFactory the pinner is
   * fifth and secureStorage is last.
   */
  private final javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider;

  public NetworkClientFactory(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<DeviceConfig> deviceConfig,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    // These asserts stop a null argument only when assertions are enabled; otherwise the null
    // shows up at the matching get() in provide().
    assert module != null;
    this.module = module;
    assert configuration != null;
    this.configuration = configuration;
    assert deviceConfig != null;
    this.deviceConfig = deviceConfig;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert appInfo != null;
    this.appInfo = appInfo;
    assert secureStorage != null;
    this.secureStorage = secureStorage;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public NetworkClient get() {
    return provide();
  }

  public NetworkClient provide() {
    // Exceptions from any provider or from createNetworkClient pass straight out of get(), because
    // nothing here catches them.
    NetworkClient extraService =
        module.createNetworkClient(
            configuration.get(),
            deviceConfig.get(),
            locationProvider.get(),
            appInfo.get(),
            secureStorage.get(),
            certificatePinnerProvider.get());
    // A null NetworkClient becomes a NullPointerException instead of being returned.
    if (extraService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return extraService;
  }

  public static dagger.internal.Factory<NetworkClient> create(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<DeviceConfig> deviceConfig,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    // All seven parameters have distinct types, so a mis-ordered call here does not compile.
    return new NetworkClientFactory(
        module, configuration, deviceConfig, locationProvider, appInfo, secureStorage,
        certificatePinnerProvider);
  }
}
