/*
 * Dagger Factory that builds a ListUserAgentSettingsProvider by asking
 * ConnectModule.createSecureStorageProvider to combine three settings objects. Each get() resolves
 * the three setting providers afresh and calls the module again, so any reuse of instances depends
 * on those providers and the module. A null result is turned into a NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.mobilesafe.AlertCountSetting;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.common.mobilesafe.MobileStatusSetting;
import au.com.norrafen.connect.common.mobilesafe.SecurityStatusSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomUserAgentSettingProviderFactory implements Factory<ListUserAgentSettingsProvider> {
  private final ConnectModule module;

  /**
   * Supplies the MobileStatusSetting passed first to the module.
   */
  private final Provider<MobileStatusSetting> userAgentProvider;

  /**
   * Supplies the AlertCountSetting passed second.
   */
  private final Provider<AlertCountSetting> headerProvider;

  /**
   * Supplies the SecurityStatusSetting passed third.
   */
  private final Provider<SecurityStatusSetting> locationProvider;

  @Override
  public ListUserAgentSettingsProvider get() {
    // Arguments are resolved left to right (mobile status, alert count, then security status)
    // before the module runs, and an exception from any get() stops the call.
    ListUserAgentSettingsProvider provider =
        module.createSecureStorageProvider(userAgentProvider.get(), headerProvider.get(), locationProvider.get());
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public CustomUserAgentSettingProviderFactory(ConnectModule module, Provider<MobileStatusSetting> userAgentProvider, Provider<AlertCountSetting> headerProvider, Provider<SecurityStatusSetting> locationProvider) {
    assert module != null;
    this.module = module;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert headerProvider != null;
    this.headerProvider = headerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static Factory<ListUserAgentSettingsProvider> create(ConnectModule module, Provider<MobileStatusSetting> userAgentProvider, Provider<AlertCountSetting> headerProvider, Provider<SecurityStatusSetting> locationProvider) {
    return new CustomUserAgentSettingProviderFactory(module, userAgentProvider, headerProvider, locationProvider);
  }
}
