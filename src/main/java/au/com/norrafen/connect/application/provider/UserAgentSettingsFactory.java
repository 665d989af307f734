/*
 * Supplies Dagger with UserAgentSettings built by ApplicationModule.createUserAgentSettings from a
 * RawTokenHeaderValueProvider and a LocationProvider, both resolved on each get(). The module
 * method takes the raw token provider first and the location provider second, the same order as
 * the constructor and create.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.device.UserAgentSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAgentSettingsFactory implements Factory<UserAgentSettings> {
  private final ApplicationModule module;

  private final Provider<RawTokenHeaderValueProvider> rawTokenHeaderValueProvider;

  private final Provider<LocationProvider> locationProvider;

  public UserAgentSettingsFactory(
      ApplicationModule module,
      Provider<RawTokenHeaderValueProvider> rawTokenHeaderValueProvider,
      Provider<LocationProvider> locationProvider) {
    // These checks only take effect with assertions enabled. Otherwise a null provider fails
    // inside provideUserAgentSettings.
    assert module != null;
    this.module = module;
    assert rawTokenHeaderValueProvider != null;
    this.rawTokenHeaderValueProvider = rawTokenHeaderValueProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public UserAgentSettings get() {
    return provideUserAgentSettings();
  }

  public UserAgentSettings provideUserAgentSettings() {
    // Each call asks both providers again and keeps nothing, so every get() reaches the module
    // afresh. A null result is rejected on the next line.
    UserAgentSettings provided = module.createUserAgentSettings(rawTokenHeaderValueProvider.get(), locationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserAgentSettings> create(
      ApplicationModule module,
      Provider<RawTokenHeaderValueProvider> rawTokenHeaderValueProvider,
      Provider<LocationProvider> locationProvider) {
    return new UserAgentSettingsFactory(module, rawTokenHeaderValueProvider, locationProvider);
  }
}
