/*
 * Supplies Dagger with an InitialisationManager built by
 * ApplicationModule.createInitialisationController from six resolved dependencies: the
 * InitDataStore, a MapCallback, two SecurityService instances, the InitialisationSdk and the
 * Configuration. These provider types match what InitialisationConfigFactory, MapCallbackFactory,
 * SecurityServiceFactory, SecurityServiceAltFactory and InitialisationSdkFactory yield. Nothing is
 * cached between calls, and a null result is turned into a NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.sdk.InitialisationSdk;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;
import au.com.norrafen.securitysdk.SecurityService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InitialisationServiceFactory implements Factory<InitialisationManager> {
  private final ApplicationModule module;

  private final Provider<InitDataStore> initDataStoreProvider;

  private final Provider<MapCallback> mapCallbackProvider;

  /**
   * This is the first of two providers of the same SecurityService type, and the compiler cannot
   * tell them apart. Its position relative to securityServiceAltProvider must therefore stay the
   * same in the constructor, in create and in the module call.
   */
  private final Provider<SecurityService> securityServiceProvider;

  /**
   * This second SecurityService provider goes to the module's fourth parameter, right after
   * securityServiceProvider.
   */
  private final Provider<SecurityService> securityServiceAltProvider;

  private final Provider<InitialisationSdk> initialisationSdkProvider;

  private final Provider<Configuration> configurationProvider;

  public InitialisationServiceFactory(
      ApplicationModule module,
      Provider<InitDataStore> initDataStoreProvider,
      Provider<MapCallback> mapCallbackProvider,
      Provider<SecurityService> securityServiceProvider,
      Provider<SecurityService> securityServiceAltProvider,
      Provider<InitialisationSdk> initialisationSdkProvider,
      Provider<Configuration> configurationProvider) {
    assert module != null;
    this.module = module;
    assert initDataStoreProvider != null;
    this.initDataStoreProvider = initDataStoreProvider;
    assert mapCallbackProvider != null;
    this.mapCallbackProvider = mapCallbackProvider;
    assert securityServiceProvider != null;
    this.securityServiceProvider = securityServiceProvider;
    assert securityServiceAltProvider != null;
    this.securityServiceAltProvider = securityServiceAltProvider;
    assert initialisationSdkProvider != null;
    this.initialisationSdkProvider = initialisationSdkProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public InitialisationManager get() {
    return provideInitialisationService();
  }

  public InitialisationManager provideInitialisationService() {
    InitialisationManager provided = module.createInitialisationController(
        initDataStoreProvider.get(), mapCallbackProvider.get(), securityServiceProvider.get(), securityServiceAltProvider.get(), initialisationSdkProvider.get(), configurationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InitialisationManager> create(
      ApplicationModule module,
      Provider<InitDataStore> initDataStoreProvider,
      Provider<MapCallback> mapCallbackProvider,
      Provider<SecurityService> securityServiceProvider,
      Provider<SecurityService> securityServiceAltProvider,
      Provider<InitialisationSdk> initialisationSdkProvider,
      Provider<Configuration> configurationProvider) {
    return new InitialisationServiceFactory(module, initDataStoreProvider, mapCallbackProvider, securityServiceProvider, securityServiceAltProvider, initialisationSdkProvider, configurationProvider);
  }
}
