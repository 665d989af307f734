/*
 * Supplies Dagger with a MapCallback obtained from ApplicationModule.toCommonHeaderValueProvider,
 * given the CertificatePinningManager read from its provider on each get(). That manager type is
 * the one CertificatePinningManagerFactory produces.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.connect.common.MapCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapCallbackFactory implements Factory<MapCallback> {
  private final ApplicationModule module;

  private final Provider<CertificatePinningManager> certificatePinningManagerProvider;

  public MapCallbackFactory(
      ApplicationModule module, Provider<CertificatePinningManager> certificatePinningManagerProvider) {
    // These null checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert certificatePinningManagerProvider != null;
    this.certificatePinningManagerProvider = certificatePinningManagerProvider;
  }

  @Override
  public MapCallback get() {
    return provideMapCallback();
  }

  public MapCallback provideMapCallback() {
    // The manager is resolved per call. A null MapCallback from the module is rejected on the next
    // line, so get() never returns null.
    MapCallback provided = module.toCommonHeaderValueProvider(certificatePinningManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MapCallback> create(
      ApplicationModule module, Provider<CertificatePinningManager> certificatePinningManagerProvider) {
    return new MapCallbackFactory(module, certificatePinningManagerProvider);
  }
}
