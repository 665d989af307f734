/*
 * Supplies a SecurityStatusSetting by passing the MobileSafeManager from its provider to the
 * module's createSafeCacheProvider. Nothing is stored between calls, so each get() goes to the
 * provider and the module again.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.mobilesafe.SecurityStatusSetting;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestSignerFactory implements Factory<SecurityStatusSetting> {
  private final ConnectModule module;

  private final Provider<MobileSafeManager> clientConfigProvider;

  public RequestSignerFactory(ConnectModule module,
      Provider<MobileSafeManager> clientConfigProvider) {
    // These asserts have no effect unless assertions are enabled. A null stored here would only
    // fail when get() runs.
    assert module != null;
    this.module = module;
    assert clientConfigProvider != null;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public SecurityStatusSetting get() {
    // The manager is obtained before the module is called, so an exception from the provider stops
    // the call before the module runs.
    SecurityStatusSetting setting = module.createSafeCacheProvider(clientConfigProvider.get());
    // A null setting causes a NullPointerException here instead of being handed to the caller.
    if (setting == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return setting;
  }

  public static Factory<SecurityStatusSetting> create(ConnectModule module,
      Provider<MobileSafeManager> clientConfigProvider) {
    return new RequestSignerFactory(module, clientConfigProvider);
  }
}
