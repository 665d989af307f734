/*
 * Supplies an AlertCountSetting on demand by taking a MobileSafeManager from the injected provider
 * and passing it to the module's createSafeDataProvider. Nothing is cached, so every get() asks
 * the provider again and calls the module again.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.mobilesafe.AlertCountSetting;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<AlertCountSetting> {
  private final ConnectModule module;

  private final Provider<MobileSafeManager> clientConfigProvider;

  public ClientFactory(ConnectModule module, Provider<MobileSafeManager> clientConfigProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored as is and only fails, with a NullPointerException, on the first get().
    assert module != null;
    this.module = module;
    assert clientConfigProvider != null;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public AlertCountSetting get() {
    AlertCountSetting setting = module.createSafeDataProvider(clientConfigProvider.get());
    // A null from the module is turned into an immediate NullPointerException here, so callers of
    // get() never receive null.
    if (setting == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return setting;
  }

  public static Factory<AlertCountSetting> create(ConnectModule module,
      Provider<MobileSafeManager> clientConfigProvider) {
    return new ClientFactory(module, clientConfigProvider);
  }
}
