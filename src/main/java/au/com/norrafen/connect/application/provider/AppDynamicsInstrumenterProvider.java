/*
 * Dagger factory that builds the AppDynamicsInstrumenter binding. It resolves three dependencies,
 * a Context, a Configuration and UserAgentSettings, from their providers and hands them to the
 * module's createAppDynamicsManager. The providers are resolved on every get() call and nothing is
 * cached, so each call reaches the module afresh.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.device.UserAgentSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDynamicsInstrumenterProvider
    implements Factory<au.com.norrafen.connect.common.AppDynamicsInstrumenter> {
  private final ConnectModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<UserAgentSettings> userAgentSettingsProvider;

  public AppDynamicsInstrumenterProvider(
      ConnectModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<UserAgentSettings> userAgentSettingsProvider) {
    // The asserts check the arguments only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert userAgentSettingsProvider != null;
    this.userAgentSettingsProvider = userAgentSettingsProvider;
  }

  @Override
  public au.com.norrafen.connect.common.AppDynamicsInstrumenter get() {
    // The three providers are called left to right in argument order, so if one throws, the later
    // ones are not called.
    au.com.norrafen.connect.common.AppDynamicsInstrumenter provided =
        module.createAppDynamicsManager(
            contextProvider.get(), configurationProvider.get(), userAgentSettingsProvider.get());
    // A null from the module is turned into a NullPointerException here rather than failing later
    // where the instrumenter is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<au.com.norrafen.connect.common.AppDynamicsInstrumenter> create(
      ConnectModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<UserAgentSettings> userAgentSettingsProvider) {
    return new AppDynamicsInstrumenterProvider(
        module, contextProvider, configurationProvider, userAgentSettingsProvider);
  }
}
