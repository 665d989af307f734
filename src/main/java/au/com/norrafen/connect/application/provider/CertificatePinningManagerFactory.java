/*
 * Supplies Dagger with a CertificatePinningManager. get() fetches the Configuration from its
 * provider, passes it to ApplicationModule.createCertificateProviderFactory and returns the
 * result. Nothing is cached, so each get() asks the module again.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.connect.common.configuration.Configuration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CertificatePinningManagerFactory implements Factory<CertificatePinningManager> {
  private final ApplicationModule module;

  private final Provider<Configuration> configurationProvider;

  public CertificatePinningManagerFactory(ApplicationModule module,
      Provider<Configuration> configurationProvider) {
    // Assertions run only when the JVM enables them. With them off, a null argument is stored here
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CertificatePinningManager get() {
    return provideCertificatePinningManager();
  }

  public CertificatePinningManager provideCertificatePinningManager() {
    CertificatePinningManager provided = module.createCertificateProviderFactory(configurationProvider.get());
    // A null from the module becomes a NullPointerException, so get() returns an instance or
    // throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CertificatePinningManager> create(ApplicationModule module,
      Provider<Configuration> configurationProvider) {
    return new CertificatePinningManagerFactory(module, configurationProvider);
  }
}
