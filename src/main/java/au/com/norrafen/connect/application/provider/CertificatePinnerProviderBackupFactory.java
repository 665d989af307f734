/*
 * Builds a CertificatePinnerProvider by passing a CertificatePinningManager and the Configuration
 * to ApplicationModule.createConnectCertificatePinnerProvider. Its result has the same type as the
 * other two pinner factories. A consumer that takes two CertificatePinnerProvider providers, such
 * as IdentityServiceFactory, therefore gets no compile-time check that this factory sits in the
 * intended slot.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;

public final class CertificatePinnerProviderBackupFactory
    implements dagger.internal.Factory<CertificatePinnerProvider> {
  private final ApplicationModule module;

  /**
   * Supplies the CertificatePinningManager given first to createConnectCertificatePinnerProvider.
   */
  private final javax.inject.Provider<CertificatePinningManager> certificateStore;

  private final javax.inject.Provider<Configuration> configuration;

  public CertificatePinnerProviderBackupFactory(
      ApplicationModule module,
      javax.inject.Provider<CertificatePinningManager> certificateStore,
      javax.inject.Provider<Configuration> configuration) {
    assert module != null;
    this.module = module;
    assert certificateStore != null;
    this.certificateStore = certificateStore;
    assert configuration != null;
    this.configuration = configuration;
  }

  @Override
  public CertificatePinnerProvider get() {
    return provide();
  }

  public CertificatePinnerProvider provide() {
    // No pinner is cached, so each get() asks the module again, after resolving certificateStore
    // and then configuration.
    CertificatePinnerProvider provider =
        module.createConnectCertificatePinnerProvider(certificateStore.get(), configuration.get());
    if (provider == null) {
      // If the module returns null, get() throws instead of returning null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<CertificatePinnerProvider> create(
      ApplicationModule module,
      javax.inject.Provider<CertificatePinningManager> certificateStore,
      javax.inject.Provider<Configuration> configuration) {
    return new CertificatePinnerProviderBackupFactory(module, certificateStore, configuration);
  }
}
