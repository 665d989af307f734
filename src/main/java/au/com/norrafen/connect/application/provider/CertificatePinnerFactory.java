/*
 * Adapts AppModule.createCertificatePinner to the injection Factory interface. get() delegates to
 * provideCertificatePinnerProvider, which first pulls a trust manager from its provider and then
 * asks the module for the pinner. The static create method is a shorthand for the constructor.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.coreSdk.CertificatePinnerProvider;

import javax.net.ssl.X509TrustManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the certificate pinner built from the injected X509TrustManager. The trust manager is
 * fetched again on every get().
 */
public final class CertificatePinnerFactory implements Factory<CertificatePinnerProvider> {
  private final AppModule module;

  private final Provider<X509TrustManager> trustManager;

  public CertificatePinnerFactory(
      AppModule module, Provider<X509TrustManager> trustManager) {
    // These asserts check only when JVM assertions are enabled; otherwise a null module fails
    // later, on the first get().
    assert module != null;
    this.module = module;
    assert trustManager != null;
    this.trustManager = trustManager;
  }

  @Override
  public CertificatePinnerProvider get() {
    return provideCertificatePinnerProvider();
  }

  public static Factory<CertificatePinnerProvider> create(
      AppModule module, Provider<X509TrustManager> trustManager) {
    return new CertificatePinnerFactory(module, trustManager);
  }

  /** Proxies {@link AppModule#createCertificatePinner(X509TrustManager)}. */
  public CertificatePinnerProvider provideCertificatePinnerProvider() {
    // An exception thrown by trustManager.get() propagates before the module is called.
    CertificatePinnerProvider provider = module.createCertificatePinner(trustManager.get());
    // A null from the module becomes an exception here instead of reaching the injection site.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }
}
