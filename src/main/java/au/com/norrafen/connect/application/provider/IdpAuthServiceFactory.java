/*
 * Creates an IdpAuthService by passing a HeaderProviderConfiguration, a CertificatePinnerProvider
 * and the Configuration to ApplicationModule.createIdpAuthService. When the header configuration
 * comes from HeaderProviderConfigurationFactory, one get() here also resolves that factory's
 * LocationProvider and BearerHeaderValueProvider. Nothing is cached, so each get() repeats the
 * whole chain.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.HeaderProviderConfiguration;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;

public final class IdpAuthServiceFactory implements dagger.internal.Factory<IdpAuthService> {
  private final ApplicationModule module;

  /**
   * Takes an assembled HeaderProviderConfiguration rather than a raw header value provider, unlike
   * the factories that take appInfo.
   */
  private final javax.inject.Provider<HeaderProviderConfiguration> headerProviderConfiguration;

  /**
   * Any of the three pinner factories satisfies this type; which one is used depends on the
   * wiring.
   */
  private final javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider;

  private final javax.inject.Provider<Configuration> configuration;

  public IdpAuthServiceFactory(
      ApplicationModule module,
      javax.inject.Provider<HeaderProviderConfiguration> headerProviderConfiguration,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<Configuration> configuration) {
    assert module != null;
    this.module = module;
    assert headerProviderConfiguration != null;
    this.headerProviderConfiguration = headerProviderConfiguration;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
    assert configuration != null;
    this.configuration = configuration;
  }

  @Override
  public IdpAuthService get() {
    return provide();
  }

  public IdpAuthService provide() {
    // Configuration is passed last here, whereas most module calls in this package take it first.
    // Keep that difference in mind when changing the argument list.
    IdpAuthService idpAuthService =
        module.createIdpAuthService(
            headerProviderConfiguration.get(),
            certificatePinnerProvider.get(),
            configuration.get());
    // A null IdpAuthService is rejected with a NullPointerException.
    if (idpAuthService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return idpAuthService;
  }

  public static dagger.internal.Factory<IdpAuthService> create(
      ApplicationModule module,
      javax.inject.Provider<HeaderProviderConfiguration> headerProviderConfiguration,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<Configuration> configuration) {
    // The three provider parameters have distinct types, so an argument swap here fails to
    // compile.
    return new IdpAuthServiceFactory(
        module, headerProviderConfiguration, certificatePinnerProvider, configuration);
  }
}
