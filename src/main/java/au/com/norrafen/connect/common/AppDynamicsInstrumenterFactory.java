/*
 * Dagger factory for AppDynamicsInstrumenter that keeps one provider per constructor argument. It
 * pulls a fresh value from each provider on every get(), so each call builds a new instrumenter
 * and nothing is cached here.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.device.UserAgentSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppDynamicsInstrumenterFactory implements Factory<AppDynamicsInstrumenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<UserAgentSettings> userAgentSettingsProvider;

  public AppDynamicsInstrumenterFactory(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<UserAgentSettings> userAgentSettingsProvider) {
    // These asserts only take effect when assertions are enabled at runtime; otherwise a null
    // provider is stored and fails later, at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert userAgentSettingsProvider != null;
    this.userAgentSettingsProvider = userAgentSettingsProvider;
  }

  @Override
  public AppDynamicsInstrumenter get() {
    return createInstance();
  }

  public AppDynamicsInstrumenter createInstance() {
    // Values are fetched in constructor order: context, then configuration, then user-agent
    // settings.
    return new AppDynamicsInstrumenter(
        contextProvider.get(), configurationProvider.get(), userAgentSettingsProvider.get());
  }

  public static Factory<AppDynamicsInstrumenter> create(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<UserAgentSettings> userAgentSettingsProvider) {
    return new AppDynamicsInstrumenterFactory(
        contextProvider, configurationProvider, userAgentSettingsProvider);
  }
}
