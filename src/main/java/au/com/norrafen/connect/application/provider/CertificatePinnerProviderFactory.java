/*
 * Produces a CertificatePinnerProvider from ApplicationModule.createEsgCertificatePinnerProvider,
 * passing in the CertificatePinningManager and Configuration read from its two providers. The two
 * sibling pinner factories take identical constructor arguments. Because the result types match,
 * swapping one factory for another still compiles and silently changes which module method builds
 * the pinner.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;

public final class CertificatePinnerProviderFactory
    implements dagger.internal.Factory<CertificatePinnerProvider> {
  private final ApplicationModule module;

  private final javax.inject.Provider<CertificatePinningManager> certificateStore;

  private final javax.inject.Provider<Configuration> configuration;

  public CertificatePinnerProviderFactory(
      ApplicationModule module,
      javax.inject.Provider<CertificatePinningManager> certificateStore,
      javax.inject.Provider<Configuration> configuration) {
    // These checks apply only when the runtime has assertions enabled; without them a null
    // provider is accepted and fails at the first provide().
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
    // The import order differs from the sibling factories, but the call order matches them:
    // certificateStore is resolved before configuration.
    CertificatePinnerProvider provider =
        module.createEsgCertificatePinnerProvider(certificateStore.get(), configuration.get());
    // A null result is rejected with a NullPointerException before it reaches any caller.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<CertificatePinnerProvider> create(
      ApplicationModule module,
      javax.inject.Provider<CertificatePinningManager> certificateStore,
      javax.inject.Provider<Configuration> configuration) {
    return new CertificatePinnerProviderFactory(module, certificateStore, configuration);
  }
}
