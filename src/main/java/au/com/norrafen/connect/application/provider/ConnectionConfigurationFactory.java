/*
 * Produces the ConnectionConfiguration by passing the current Configuration to
 * createConnectionConfiguration. Unlike the other factories in this package, it is bound to
 * AppModule rather than ApplicationModule, so it must be built with an AppModule instance.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.ConnectionConfiguration;

public final class ConnectionConfigurationFactory
    implements dagger.internal.Factory<ConnectionConfiguration> {
  private final AppModule module;

  private final javax.inject.Provider<Configuration> configuration;

  public ConnectionConfigurationFactory(
      AppModule module, javax.inject.Provider<Configuration> configuration) {
    assert module != null;
    this.module = module;
    assert configuration != null;
    this.configuration = configuration;
  }

  @Override
  public ConnectionConfiguration get() {
    return provide();
  }

  public ConnectionConfiguration provide() {
    // The Configuration is fetched on each call and nothing is cached, so every get() builds its
    // result from what the provider returns at that moment.
    ConnectionConfiguration connectionConfiguration =
        module.createConnectionConfiguration(configuration.get());
    // A null from the module becomes a NullPointerException.
    if (connectionConfiguration == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return connectionConfiguration;
  }

  public static dagger.internal.Factory<ConnectionConfiguration> create(
      AppModule module, javax.inject.Provider<Configuration> configuration) {
    return new ConnectionConfigurationFactory(module, configuration);
  }
}
