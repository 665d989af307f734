/*
 * Supplies the header provider configuration by passing a location provider, a user agent settings
 * list provider and a raw token header value provider to
 * AppModule.createHeaderProviderConfiguration. All three are resolved on every get(), and a null
 * result from the module raises NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeaderProviderFactory2 implements Factory<CoreServiceConfigurationProvider.HeaderProviderConfiguration> {
  private final AppModule module;

  /**
   * Resolved through a provider, so the module receives whatever LocationProvider is bound at the
   * moment of each get().
   */
  private final Provider<LocationProvider> locationProvider;

  /**
   * The ListUserAgentSettingsProvider built in ConnectModule gathers the mobile status, alert
   * count and security status settings into one list.
   */
  private final Provider<ListUserAgentSettingsProvider> secureStorageProvider;

  /**
   * The field name does not match its type; it holds a provider of RawTokenHeaderValueProvider and
   * is passed as the third argument.
   */
  private final Provider<RawTokenHeaderValueProvider> connectionMonitor;

  public HeaderProviderFactory2(
      AppModule module,
      Provider<LocationProvider> locationProvider,
      Provider<ListUserAgentSettingsProvider> secureStorageProvider,
      Provider<RawTokenHeaderValueProvider> connectionMonitor) {
    // Asserts only run with assertions enabled; a null here would otherwise surface as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert secureStorageProvider != null;
    this.secureStorageProvider = secureStorageProvider;
    assert connectionMonitor != null;
    this.connectionMonitor = connectionMonitor;
  }

  @Override
  public CoreServiceConfigurationProvider.HeaderProviderConfiguration get() {
    return provideHeaderProviderConfiguration();
  }

  public static Factory<CoreServiceConfigurationProvider.HeaderProviderConfiguration> create(
      AppModule module,
      Provider<LocationProvider> locationProvider,
      Provider<ListUserAgentSettingsProvider> secureStorageProvider,
      Provider<RawTokenHeaderValueProvider> connectionMonitor) {
    return new HeaderProviderFactory2(
        module, locationProvider, secureStorageProvider, connectionMonitor);
  }

  /** Proxies {@link AppModule#createHeaderProviderConfiguration(LocationProvider, ListUserAgentSettingsProvider, RawTokenHeaderValueProvider)}. */
  public CoreServiceConfigurationProvider.HeaderProviderConfiguration
      provideHeaderProviderConfiguration() {
    // The argument order must match the module method's parameters: location, user agent settings,
    // then the token header value provider.
    CoreServiceConfigurationProvider.HeaderProviderConfiguration configuration =
        module.createHeaderProviderConfiguration(
            locationProvider.get(), secureStorageProvider.get(), connectionMonitor.get());
    if (configuration == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return configuration;
  }
}
