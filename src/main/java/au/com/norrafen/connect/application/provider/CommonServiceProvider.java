/*
 * Dagger factory for the Registry binding. On each get() it takes a SessionManager from its
 * provider, passes it to the module's provideRegistry and returns that result unchanged. It holds
 * no instance of its own, so every call goes to the module.
 */
package au.com.norrafen.connect.application.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonServiceProvider implements Factory<au.com.norrafen.connect.common.Registry> {
  private final ConnectModule module;
  private final Provider<au.com.norrafen.connect.common.SessionManager> sessionManagerProvider;

  public CommonServiceProvider(
      ConnectModule module, Provider<au.com.norrafen.connect.common.SessionManager> sessionManagerProvider) {
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public au.com.norrafen.connect.common.Registry get() {
    au.com.norrafen.connect.common.Registry provided = module.provideRegistry(sessionManagerProvider.get());
    // A null Registry surfaces as a NullPointerException at injection time rather than at a later
    // use site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<au.com.norrafen.connect.common.Registry> create(
      ConnectModule module, Provider<au.com.norrafen.connect.common.SessionManager> sessionManagerProvider) {
    return new CommonServiceProvider(module, sessionManagerProvider);
  }
}
