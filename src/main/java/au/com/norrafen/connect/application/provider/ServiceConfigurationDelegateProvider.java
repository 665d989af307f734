/*
 * Dagger Factory that supplies a MobileSafeManager, obtained from
 * ConnectModule.createMobileSafeSettingsHolder using a Context and the app Configuration.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceConfigurationDelegateProvider implements Factory<MobileSafeManager> {
  private final ConnectModule module;

  private final Provider<Context> context;

  /**
   * Configuration provider, resolved after the Context each time a manager is requested.
   */
  private final Provider<Configuration> configuration;

  @Override
  public MobileSafeManager get() {
    // Nothing is cached here, so every injection of MobileSafeManager through this factory calls
    // the module again; a single shared instance has to come from the module or a scoped wrapper.
    MobileSafeManager manager = module.createMobileSafeSettingsHolder(context.get(), configuration.get());
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public ServiceConfigurationDelegateProvider(ConnectModule module, Provider<Context> context, Provider<Configuration> configuration) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert configuration != null;
    this.configuration = configuration;
  }

  public static Factory<MobileSafeManager> create(ConnectModule module, Provider<Context> context, Provider<Configuration> configuration) {
    return new ServiceConfigurationDelegateProvider(module, context, configuration);
  }
}
