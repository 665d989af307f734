/*
 * Dagger Factory that hands out the CacheManager from ConnectModule.getCacheManager, asking the
 * module again on every get().
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.coreSdk.caching.CacheManager;

import dagger.internal.Factory;

public final class CacheManagerProvider implements Factory<CacheManager> {
  private final ConnectModule module;

  @Override
  public CacheManager get() {
    CacheManager manager = module.getCacheManager();
    // A null from the module becomes a NullPointerException at injection time instead of a null
    // dependency.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public CacheManagerProvider(ConnectModule module) {
    assert module != null;
    this.module = module;
  }


  public static Factory<CacheManager> create(ConnectModule module) {
    return new CacheManagerProvider(module);
  }
}
