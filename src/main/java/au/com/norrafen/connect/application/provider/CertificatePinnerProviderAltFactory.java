/*
 * Builds a CertificatePinnerProvider through ApplicationModule.createKongCertificatePinnerProvider
 * from a CertificatePinningManager and the current Configuration. Two other factories in this
 * package have the same constructor shape and result type but call
 * createConnectCertificatePinnerProvider or createEsgCertificatePinnerProvider. Which pinner a
 * consumer gets therefore depends only on which of these factories is wired to it.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;

public final class CertificatePinnerProviderAltFactory
    implements dagger.internal.Factory<CertificatePinnerProvider> {
  private final ApplicationModule module;

  /**
   * Yields the CertificatePinningManager that is passed first to the module method.
   */
  private final javax.inject.Provider<CertificatePinningManager> certificateStore;

  private final javax.inject.Provider<Configuration> configuration;

  public CertificatePinnerProviderAltFactory(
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
    // Both providers are asked again on every call: certificateStore first, then configuration,
    // because Java evaluates arguments left to right.
    CertificatePinnerProvider provider =
        module.createKongCertificatePinnerProvider(certificateStore.get(), configuration.get());
    // A null pinner fails here, so the error is raised in this factory and not in the consumer
    // that uses the pinner.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<CertificatePinnerProvider> create(
      ApplicationModule module,
      javax.inject.Provider<CertificatePinningManager> certificateStore,
      javax.inject.Provider<Configuration> configuration) {
    return new CertificatePinnerProviderAltFactory(module, certificateStore, configuration);
  }
}
