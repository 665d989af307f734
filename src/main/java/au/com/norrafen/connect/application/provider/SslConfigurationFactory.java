/*
 * Supplies the SSL configuration by passing a certificate pinner provider and the app
 * Configuration to AppModule.createSslConfiguration. Both are resolved on every get(), and a null
 * result raises NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SslConfigurationFactory implements Factory<CoreServiceConfigurationProvider.SslConfiguration> {
  private final AppModule module;

  /**
   * Resolved on each get(), so the module receives whichever pinner provider is bound at that
   * time.
   */
  private final Provider<CertificatePinnerProvider> certificatePinnerProvider;

  /**
   * The same Configuration type that drives the start-up service URLs and timeout.
   */
  private final Provider<Configuration> configuration;

  public SslConfigurationFactory(
      AppModule module,
      Provider<CertificatePinnerProvider> certificatePinnerProvider,
      Provider<Configuration> configuration) {
    // These checks run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
    assert configuration != null;
    this.configuration = configuration;
  }

  @Override
  public CoreServiceConfigurationProvider.SslConfiguration get() {
    return provideSslConfiguration();
  }

  public static Factory<CoreServiceConfigurationProvider.SslConfiguration> create(
      AppModule module,
      Provider<CertificatePinnerProvider> certificatePinnerProvider,
      Provider<Configuration> configuration) {
    return new SslConfigurationFactory(module, certificatePinnerProvider, configuration);
  }

  /**
   * Proxies {@link AppModule#createSslConfiguration(CertificatePinnerProvider,
   * Configuration)}.
   */
  public CoreServiceConfigurationProvider.SslConfiguration provideSslConfiguration() {
    // The argument order matches the module method: certificate pinner provider first, then
    // configuration.
    CoreServiceConfigurationProvider.SslConfiguration sslConfiguration =
        module.createSslConfiguration(certificatePinnerProvider.get(), configuration.get());
    if (sslConfiguration == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return sslConfiguration;
  }
}
