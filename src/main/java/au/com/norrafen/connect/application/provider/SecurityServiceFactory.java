/*
 * Supplies Dagger with a SecurityService from ApplicationModule.createSecurityService. It resolves
 * the Configuration, LocationProvider, form header value provider, ListUserAgentSettingsProvider
 * and CertificatePinnerProvider on every get(). SecurityServiceAltFactory takes identical inputs
 * and differs only in calling createSecurityServiceWithoutPinning. The two parameter lists match
 * line for line, so changing one without the other breaks that symmetry.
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

public final class SecurityServiceFactory implements Factory<SecurityService> {
  private final ApplicationModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LocationProvider> locationProvider;

  /**
   * Supplies the form header value provider, which is the module's third argument.
   */
  private final Provider<NabConnectFormHeaderValueProvider> commonProvider;

  private final Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider;

  private final Provider<CertificatePinnerProvider> certificatePinnerProvider;

  public SecurityServiceFactory(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NabConnectFormHeaderValueProvider> commonProvider,
      Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    // These checks only take effect with assertions enabled. Otherwise a null provider fails
    // inside provideSecurityService.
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
    return provideSecurityService();
  }

  public SecurityService provideSecurityService() {
    // The five providers are queried left to right, and an exception from any of them leaves the
    // module uncalled. A null service is rejected on the next line.
    SecurityService provided = module.createSecurityService(
        configurationProvider.get(), locationProvider.get(), commonProvider.get(), listUserAgentSettingsProvider.get(), certificatePinnerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static construction entry for the component; it forwards its six arguments unchanged to the
   * constructor.
   */
  public static Factory<SecurityService> create(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NabConnectFormHeaderValueProvider> commonProvider,
      Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    return new SecurityServiceFactory(module, configurationProvider, locationProvider, commonProvider, listUserAgentSettingsProvider, certificatePinnerProvider);
  }
}
