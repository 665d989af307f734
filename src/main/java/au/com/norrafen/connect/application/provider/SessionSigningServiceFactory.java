/*
 * Supplies a SessionSigningService by resolving the core service configuration and passing it to
 * AppModule.createSessionSigningService; a null result raises NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionSigningServiceFactory implements Factory<SessionSigningService> {
  private final AppModule module;

  /**
   * Holds a provider of the whole CoreServiceConfiguration, the only input the signing service
   * gets here.
   */
  private final Provider<CoreServiceConfigurationProvider.CoreServiceConfiguration> coreServiceConfiguration;

  public SessionSigningServiceFactory(
      AppModule module,
      Provider<CoreServiceConfigurationProvider.CoreServiceConfiguration> coreServiceConfiguration) {
    // Asserts run only when enabled; otherwise a null would fail at the first get().
    assert module != null;
    this.module = module;
    assert coreServiceConfiguration != null;
    this.coreServiceConfiguration = coreServiceConfiguration;
  }

  @Override
  public SessionSigningService get() {
    return provideSessionSigningService();
  }

  public static Factory<SessionSigningService> create(
      AppModule module,
      Provider<CoreServiceConfigurationProvider.CoreServiceConfiguration> coreServiceConfiguration) {
    return new SessionSigningServiceFactory(module, coreServiceConfiguration);
  }

  /** Proxies {@link AppModule#createSessionSigningService(CoreServiceConfigurationProvider.CoreServiceConfiguration)}. */
  public SessionSigningService provideSessionSigningService() {
    // The configuration is resolved again on each call, so the service is built from the
    // configuration bound at that moment.
    SessionSigningService service = module.createSessionSigningService(coreServiceConfiguration.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }
}
