/*
 * Supplies Dagger with a CoreServiceConfiguration built by
 * AppModule.createCoreServiceConfiguration from four inputs: the app Configuration plus the
 * connection, SSL and header-provider configurations. Each input is read from its own provider on
 * every get(). The module here is AppModule, while most of these factories take ApplicationModule.
 * No value is kept between calls, and a null from the module is turned into a NullPointerException
 * rather than returned.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.ConnectionConfiguration;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.CoreServiceConfiguration;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.HeaderProviderConfiguration;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.SslConfiguration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreServiceConfigurationFactory implements Factory<CoreServiceConfiguration> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ConnectionConfiguration> connectionConfigurationProvider;

  private final Provider<SslConfiguration> sslConfigurationProvider;

  private final Provider<HeaderProviderConfiguration> headerProviderConfigurationProvider;

  public CoreServiceConfigurationFactory(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ConnectionConfiguration> connectionConfigurationProvider,
      Provider<SslConfiguration> sslConfigurationProvider,
      Provider<HeaderProviderConfiguration> headerProviderConfigurationProvider) {
    // With assertions disabled these checks do nothing. A null provider is then caught only when
    // provideCoreServiceConfiguration dereferences it.
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert connectionConfigurationProvider != null;
    this.connectionConfigurationProvider = connectionConfigurationProvider;
    assert sslConfigurationProvider != null;
    this.sslConfigurationProvider = sslConfigurationProvider;
    assert headerProviderConfigurationProvider != null;
    this.headerProviderConfigurationProvider = headerProviderConfigurationProvider;
  }

  @Override
  public CoreServiceConfiguration get() {
    return provideCoreServiceConfiguration();
  }

  public CoreServiceConfiguration provideCoreServiceConfiguration() {
    // Java evaluates the arguments left to right, so the four providers are asked in this order.
    // If any of them throws, the call stops before the module runs.
    CoreServiceConfiguration provided = module.createCoreServiceConfiguration(
        configurationProvider.get(), connectionConfigurationProvider.get(), sslConfigurationProvider.get(), headerProviderConfigurationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * The component uses this static entry point to build the factory. It adds nothing beyond the
   * constructor and forwards the same five arguments in the same order.
   */
  public static Factory<CoreServiceConfiguration> create(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ConnectionConfiguration> connectionConfigurationProvider,
      Provider<SslConfiguration> sslConfigurationProvider,
      Provider<HeaderProviderConfiguration> headerProviderConfigurationProvider) {
    return new CoreServiceConfigurationFactory(module, configurationProvider, connectionConfigurationProvider, sslConfigurationProvider, headerProviderConfigurationProvider);
  }
}
