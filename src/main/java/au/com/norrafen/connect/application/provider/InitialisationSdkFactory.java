/*
 * Supplies Dagger with an InitialisationSdk by calling
 * ApplicationModule.createInitialisationService with five dependencies: the Configuration, a
 * LocationProvider, a RawTokenHeaderValueProvider, a ListUserAgentSettingsProvider and a
 * CertificatePinnerProvider. Each dependency is held as a Provider and resolved only inside
 * provideInitialisationSdk, so constructing the factory builds none of them. A null from the
 * module is rejected, so get() returns an instance or throws.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.initialisation.sdk.InitialisationSdk;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InitialisationSdkFactory implements Factory<InitialisationSdk> {
  /**
   * Held for the factory's lifetime; every get() calls createInitialisationService on this same
   * module instance.
   */
  private final ApplicationModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<RawTokenHeaderValueProvider> rawTokenHeaderValueProvider;

  private final Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider;

  private final Provider<CertificatePinnerProvider> certificatePinnerProvider;

  public InitialisationSdkFactory(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RawTokenHeaderValueProvider> rawTokenHeaderValueProvider,
      Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    // These asserts guard only when assertions are enabled. With them off, a null provider is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert rawTokenHeaderValueProvider != null;
    this.rawTokenHeaderValueProvider = rawTokenHeaderValueProvider;
    assert listUserAgentSettingsProvider != null;
    this.listUserAgentSettingsProvider = listUserAgentSettingsProvider;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public InitialisationSdk get() {
    return provideInitialisationSdk();
  }

  public InitialisationSdk provideInitialisationSdk() {
    // Arguments are evaluated left to right, so the five providers are queried in declaration
    // order. An exception from one leaves the later ones unqueried and the module uncalled.
    InitialisationSdk provided = module.createInitialisationService(
        configurationProvider.get(), locationProvider.get(), rawTokenHeaderValueProvider.get(), listUserAgentSettingsProvider.get(), certificatePinnerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static construction entry for the component; it takes the same six arguments, in the same
   * order, as the constructor.
   */
  public static Factory<InitialisationSdk> create(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RawTokenHeaderValueProvider> rawTokenHeaderValueProvider,
      Provider<ListUserAgentSettingsProvider> listUserAgentSettingsProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider) {
    return new InitialisationSdkFactory(module, configurationProvider, locationProvider, rawTokenHeaderValueProvider, listUserAgentSettingsProvider, certificatePinnerProvider);
  }
}
