/*
 * Adapts a plain X509TrustManager to the SDK's CertificatePinnerProvider interface, for
 * AppModule.createCertificatePinner.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.coreSdk.CertificatePinnerProvider;

import javax.net.ssl.X509TrustManager;

final class CertificatePinnerAdapter implements CertificatePinnerProvider {
    final X509TrustManager trustManager;

    @Override
    public final X509TrustManager getCertificatePinner() {
        // Returns the same trust manager it was given, including null.
        return this.trustManager;
    }

    CertificatePinnerAdapter(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
