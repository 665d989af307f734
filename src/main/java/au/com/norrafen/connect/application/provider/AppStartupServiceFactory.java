/*
 * Supplies AppStartupService by resolving Configuration, InitDataStore and ConnectivityChecker
 * from their providers on each get() and passing them to
 * AppStartupModule.provideAppStartupService.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.appstartupsdk.AppStartupService;
import au.com.norrafen.appstartupsdk.ConnectivityChecker;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppStartupServiceFactory implements Factory<AppStartupService> {
  private final AppStartupModule module;

  private final Provider<Configuration> configuration;

  private final Provider<InitDataStore> securityRepository;

  private final Provider<ConnectivityChecker> connectivityChecker;

  public AppStartupServiceFactory(
      AppStartupModule module,
      Provider<Configuration> configuration,
      Provider<InitDataStore> securityRepository,
      Provider<ConnectivityChecker> connectivityChecker) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get() is called on it.
    assert module != null;
    this.module = module;
    assert configuration != null;
    this.configuration = configuration;
    assert securityRepository != null;
    this.securityRepository = securityRepository;
    assert connectivityChecker != null;
    this.connectivityChecker = connectivityChecker;
  }

  @Override
  public AppStartupService get() {
    return provideAppStartupService();
  }

  public static Factory<AppStartupService> create(
      AppStartupModule module,
      Provider<Configuration> configuration,
      Provider<InitDataStore> securityRepository,
      Provider<ConnectivityChecker> connectivityChecker) {
    return new AppStartupServiceFactory(
        module, configuration, securityRepository, connectivityChecker);
  }

  /**
   * Proxies {@link AppStartupModule#provideAppStartupService(Configuration, InitDataStore, ConnectivityChecker)}.
   */
  public AppStartupService provideAppStartupService() {
    // Every call resolves all three providers again and asks the module for a service, so this
    // class holds no instance of its own between calls.
    AppStartupService service = module.provideAppStartupService(
        configuration.get(), securityRepository.get(), connectivityChecker.get());
    // A null from the module stops here with an exception instead of being handed on to whatever
    // needs the service.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }
}
