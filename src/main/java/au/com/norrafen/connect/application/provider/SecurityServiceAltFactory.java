/*
 * Supplies Dagger with a SecurityService from
 * ApplicationModule.createSecurityServiceWithoutPinning. It takes the same five inputs, in the
 * same order, as SecurityServiceFactory: Configuration, LocationProvider, the form header value
 * provider, ListUserAgentSettingsProvider and CertificatePinnerProvider. Both factories yield the
 * same type, so which one fills a given SecurityService slot is decided by the component wiring,
 * not by the type. This applies to the two SecurityService providers that
 * InitialisationServiceFactory takes. A null from the module is rejected.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.securitysdk.SecurityService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecurityServiceAltFactory implements Factory<SecurityService> {
  private final ApplicationModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<NabConnectFormHeaderValueProvider> commonProvider;

  private final Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider;

  /**
   * Resolved on every call and passed as the module's fifth argument, in the same position as in
   * SecurityServiceFactory.
   */
  private final Provider<CertificatePinnerProvider> certificatePinnerProvider;

  public SecurityServiceAltFactory(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NabConnectFormHeaderValueProvider> commonProvider,
      Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    // These asserts act only when assertions are enabled. With them off, nulls are caught at the
    // first get().
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert listUserAgentSettingsProvider != null;
    this.listUserAgentSettingsProvider = listUserAgentSettingsProvider;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public SecurityService get() {
    return provideSecurityServiceAlt();
  }

  public SecurityService provideSecurityServiceAlt() {
    // Each get() resolves all five providers in order before the module call, so a throwing
    // provider stops creation. Nothing here keeps the result, so each call asks the module again.
    SecurityService provided = module.createSecurityServiceWithoutPinning(
        configurationProvider.get(), locationProvider.get(), commonProvider.get(), listUserAgentSettingsProvider.get(), certificatePinnerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static construction entry for the component; it takes the same six arguments, in the same
   * order, as the constructor.
   */
  public static Factory<SecurityService> create(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NabConnectFormHeaderValueProvider> commonProvider,
      Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    return new SecurityServiceAltFactory(module, configurationProvider, locationProvider, commonProvider, listUserAgentSettingsProvider, certificatePinnerProvider);
  }
}
