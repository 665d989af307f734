/*
 * Lets Dagger obtain the initialisation data store. get() delegates to
 * provideInitialisationConfig, which reads both providers afresh and calls the ApplicationModule
 * method, so no store instance is kept here. InitialisationServiceFactory takes a
 * Provider<InitDataStore> as its first dependency, the type this factory yields.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an InitDataStore from an Android Context and the Configuration through
 * createInitDataStore. Whatever the class name says, the product is the data store.
 */
public final class InitialisationConfigFactory implements Factory<InitDataStore> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public InitialisationConfigFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    // These checks only take effect with assertions enabled. Without them, a null module shows up
    // as a NullPointerException in provideInitialisationConfig.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public InitDataStore get() {
    return provideInitialisationConfig();
  }

  public InitDataStore provideInitialisationConfig() {
    // Both values are requested on every call, so a provider that hands out new instances yields a
    // store built on fresh inputs each time. A null store is rejected on the next line.
    InitDataStore provided = module.createInitDataStore(contextProvider.get(), configurationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InitDataStore> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    return new InitialisationConfigFactory(module, contextProvider, configurationProvider);
  }
}
