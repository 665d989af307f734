/*
 * Produces a ResourceProvider by giving the AndroidResources from its provider to the module's
 * provideResourceProvider. Each get() repeats both calls, so any sharing of the returned object is
 * up to the provider and the module.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.ResourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsReaderFactory implements Factory<ResourceProvider> {
  private final ConnectModule module;

  private final Provider<AndroidResources> settingsStoreProvider;

  public SettingsReaderFactory(ConnectModule module,
      Provider<AndroidResources> settingsStoreProvider) {
    // Both asserts run only when assertions are enabled. A null kept here fails later, on the
    // first get().
    assert module != null;
    this.module = module;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public ResourceProvider get() {
    ResourceProvider resourceProvider = module.provideResourceProvider(settingsStoreProvider.get());
    // A null from the module is rejected here with a NullPointerException, so get() never returns
    // null.
    if (resourceProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return resourceProvider;
  }

  public static Factory<ResourceProvider> create(ConnectModule module,
      Provider<AndroidResources> settingsStoreProvider) {
    return new SettingsReaderFactory(module, settingsStoreProvider);
  }
}
