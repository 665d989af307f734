/*
 * Despite its names, supplies a PermissionCache from ConnectModule.createPermissionCache, which
 * makes a new one on each get(); a null result raises NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.PermissionCache;

import dagger.internal.Factory;

public final class SessionTimerFactory implements Factory<PermissionCache> {
  private final ConnectModule module;

  public SessionTimerFactory(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionCache get() {
    return provideSessionTimer();
  }

  public static Factory<PermissionCache> create(ConnectModule module) {
    return new SessionTimerFactory(module);
  }

  /** Proxies {@link ConnectModule#createPermissionCache()}. */
  public PermissionCache provideSessionTimer() {
    // A new cache comes back on every call, so cached permission results are shared only if the
    // binding is scoped.
    PermissionCache cache = module.createPermissionCache();
    if (cache == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cache;
  }
}
