/*
 * createTrustManager picks between a pinning trust manager and the platform default by reading the
 * configuration flag, and createCryptoUtils wraps the given Context. X509TrustManagerFactory calls
 * createTrustManager with the injected Configuration.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.network.PINX509TrustManager;
import au.com.norrafen.securitysdk.util.CryptoUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Objects shared by the application graph: the trust manager of the core SDK configuration and
 * the crypto utilities of the security SDK.
 */
public class SharedModule {

    /**
     * A pinning trust manager while SSL pinning is enabled; otherwise the platform's default trust
     * manager.
     */
    public X509TrustManager createTrustManager(Configuration configuration) {
        if (configuration.isSslPinningEnabled()) {
            return new PINX509TrustManager();
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default set
            // of trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the returned array is used; managers of other kinds
            // are skipped.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Checked exceptions such as NoSuchAlgorithmException or KeyStoreException are
            // rethrown unchecked, with the original as the cause.
            throw new IllegalStateException(e);
        }
        // Reached only when the array holds no X509TrustManager, so the method never returns null.
        throw new IllegalStateException("No X509TrustManager available");
    }

    public CryptoUtils createCryptoUtils(Context context) {
        return new CryptoUtils(context);
    }
}
