/*
 * Supplies the X509TrustManager handed to the SSL configuration as its certificate pinner.
 */
package au.com.norrafen.coreSdk;

import javax.net.ssl.X509TrustManager;

public interface CertificatePinnerProvider {
    X509TrustManager getCertificatePinner();
}
