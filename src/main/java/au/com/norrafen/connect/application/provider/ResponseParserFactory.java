/*
 * Supplies a MobileStatusSetting from the module's createSafeKeyProvider, given the
 * MobileSafeManager from the injected provider. No result is kept, so each get() fetches the
 * manager and calls the module again.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.mobilesafe.MobileStatusSetting;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResponseParserFactory implements Factory<MobileStatusSetting> {
  private final ConnectModule module;

  private final Provider<MobileSafeManager> clientConfigProvider;

  public ResponseParserFactory(ConnectModule module,
      Provider<MobileSafeManager> clientConfigProvider) {
    // These checks are active only with assertions enabled. Otherwise a null argument is accepted
    // and fails at get().
    assert module != null;
    this.module = module;
    assert clientConfigProvider != null;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public MobileStatusSetting get() {
    // The provider runs first, so an exception it throws prevents the module method from running.
    MobileStatusSetting setting = module.createSafeKeyProvider(clientConfigProvider.get());
    // A null result from the module is turned into a NullPointerException with a fixed message.
    if (setting == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return setting;
  }

  public static Factory<MobileStatusSetting> create(ConnectModule module,
      Provider<MobileSafeManager> clientConfigProvider) {
    return new ResponseParserFactory(module, clientConfigProvider);
  }
}
