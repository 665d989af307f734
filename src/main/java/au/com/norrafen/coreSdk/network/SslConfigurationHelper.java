/*
 * Installs a TLS socket factory and matching trust manager on an OkHttp builder. apply can load
 * certificate resources whose names are held as encoded byte tables, place them in an in-memory
 * KeyStore and build a trust manager over it. It then combines that manager, the caller's manager
 * and the platform manager in a CompositeTrustManager. The composite backs both the SSLContext's
 * socket factory and the builder's trust manager, and the factory can be wrapped to restrict
 * protocols. The helpers return null on failure instead of throwing.
 */
package au.com.norrafen.coreSdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Consolidated setup for SSL Configuration: installs a trust manager combining a custom
 * trust manager, the SDK bundled certificates and the system trust manager.
 */
public class SslConfigurationHelper {
    /**
     * Each table becomes a classpath resource name through primitiveDeOpaque, with every pair of
     * bytes making one character.
     */
    private final static byte[] NIICA_OPAQUE = {-22, -32, -22, -25, -22, -25, -22, -19, -22, -17, -20, -32, -24, -19, -24, -21, -23, -20};
    private final static byte[] NIIADCA_OPAQUE = {-22, -32, -22, -25, -22, -25, -22, -17, -22, -22, -22, -19, -22, -17, -20, -32, -24, -19, -24, -21, -23, -20};
    private final static byte[] NIRCA_OPAQUE = {-22, -32, -22, -25, -21, -20, -22, -19, -22, -17, -20, -32, -24, -19, -24, -21, -23, -20};
    private final static byte[] NIIADCAEMEL_OPAQUE = {-22, -32, -22, -25, -22, -25, -22, -17, -22, -22, -22, -19, -22, -17, -22, -21, -22, -29, -22, -21, -22, -30, -20, -32, -24, -19, -24, -21, -23, -20};

    /**
     * Loads the certificates from the supplied resources and stores it in a
     * KeyStore for later use when constructing the TrustManagerFactory.
     *
     * @param classLoader used to load certificates from bundle
     * @param certNames   the names of the certs to load
     */
    private KeyStore getKeyStoreForCerts(ClassLoader classLoader, String[] certNames) {
        KeyStore keyStore = null;

        // A null or empty name list, which is what apply passes when bundled certificates are off,
        // returns null, so only the custom and system managers take part.
        if (certNames == null || certNames.length == 0) {
            return null;
        }

        // Create x509 certificates factory
        CertificateFactory cf = null;

        try {
            cf = CertificateFactory.getInstance("X.509");

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty in-memory store, which must happen before any
            // entry can be set.
            keyStore.load(null);
        } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | IOException e) {
            // Nothing to do here, continue with keyStore as null.
        }

        // If the factory failed, the KeyStore was never created and null is returned. If only the
        // KeyStore failed, certificates are still parsed but not stored.
        if (cf != null) {
            // Decode certs and import to key store
            for (int i = 0; i < certNames.length; i++) {
                try {
                    // A missing resource is skipped without error, so the store can end up with
                    // fewer entries than names, or none.
                    InputStream caCert = classLoader.getResourceAsStream(certNames[i]);
                    if (caCert != null) {
                        X509Certificate ca;
                        ca = (X509Certificate) cf.generateCertificate(caCert);

                        if (keyStore != null) {
                            // The alias uses the array index; for example, the third name is
                            // stored as "cacrt.2", which keeps aliases unique.
                            keyStore.setCertificateEntry("cacrt." + i, ca);
                        }
                        caCert.close();
                    }
                } catch (CertificateException | IOException | KeyStoreException e) {
                    // Drop the key store so the bundled certificates are not trusted
                    keyStore = null;
                }
            }
        }

        // Once any certificate fails, the store stays null for the remaining names and null is
        // returned. Otherwise the result is a store with zero or more entries.
        return keyStore;
    }

    /**
     * Uses the platform's default algorithm. A null store means the platform's own trusted CAs,
     * which is how getSystemTrustManager reuses this method.
     */
    private X509TrustManager getTrustManagerForKeyStore(KeyStore inKeyStore) {
        X509TrustManager trustManager = null;
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();

        try {
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(algorithm);
            trustFactory.init(inKeyStore);

            TrustManager[] managers = trustFactory.getTrustManagers();
            // Only the first manager is examined; if it is not an X509TrustManager, null is
            // returned.
            if (managers[0] instanceof X509TrustManager) {
                trustManager = (X509TrustManager) managers[0];
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Nothing to do here, continue with trustManager as null.
        }

        return trustManager;
    }

    private X509TrustManager getSystemTrustManager() {
        return getTrustManagerForKeyStore(null);
    }

    /**
     * Null key managers and a null random source make the context use its defaults, so no client
     * certificate is presented.
     */
    private SSLSocketFactory getDefaultSocketFactory(TrustManager trustManager) {
        SSLSocketFactory sslSocketFactory = null;

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Nothing to do here, continue with sslSocketFactory as null.
        }

        return sslSocketFactory;
    }

    private String primitiveDeOpaque(byte[] blob) {
        StringBuilder sb = new StringBuilder();
        // Each pair of bytes gives one character: the first byte XOR 0xEE supplies the high four
        // bits and the second the low four bits. A trailing odd byte is ignored.
        for (int i = 0; i < blob.length / 2; i++) {
            int index = (i * 2);
            // The XOR and shift are done on an int, and the cast back to byte keeps the low eight
            // bits, the high nibble.
            byte highBits = (byte) ((blob[index] ^ 0xEE) << 4);
            byte lowBits = (byte) (blob[index + 1] ^ 0xEE);
            byte deObfuscatedChar = (byte) (highBits | lowBits);
            // Masking with 0xFF keeps the character in the 0 to 255 range instead of carrying the
            // byte's sign.
            sb.append((char) (deObfuscatedChar & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Helper method to build a CustomTrustManager, which uses the supplied custom trust manager,
     * along with the bundled certs if includeBundledCerts is specified and finally the system trust manager.
     * @param customTrustManager The trust manager passed in as a parameter.
     * @param enforceTls11Plus Enforces TLS 1.1 or 1.2
     * @param includeBundledCerts Specifies whether the SDK bundled certs should be included or not.
     */
    public void apply(@NonNull OkHttpClient.Builder builder, @NonNull ClassLoader classLoader, @Nullable final X509TrustManager customTrustManager,
                      boolean enforceTls11Plus,
                      boolean includeBundledCerts) {
        // Resource names are produced only when bundled certificates are requested; the empty
        // array otherwise makes getKeyStoreForCerts return null.
        String[] ciphers = includeBundledCerts ? new String[]{
                primitiveDeOpaque(NIICA_OPAQUE),
                primitiveDeOpaque(NIIADCA_OPAQUE),
                primitiveDeOpaque(NIRCA_OPAQUE),
                primitiveDeOpaque(NIIADCAEMEL_OPAQUE)
        } : new String[]{};

        KeyStore bundledCertsKeyStore = getKeyStoreForCerts(classLoader, ciphers);
        X509TrustManager bundledCertsTrustManager = null;

        // Without a store the bundled manager stays null, and the composite goes straight to the
        // system manager after any custom check.
        if(bundledCertsKeyStore != null) {
            bundledCertsTrustManager = getTrustManagerForKeyStore(bundledCertsKeyStore);
        }
        // If the platform manager cannot be built it is null here, and the composite then rejects
        // every server chain.
        X509TrustManager customCertTrustManager = new CompositeTrustManager(customTrustManager, bundledCertsTrustManager, getSystemTrustManager());

        // The same composite is handed to both the SSLContext and the builder, so the socket
        // factory and OkHttp use the same trust decisions.
        builder.sslSocketFactory(enforceTls11Plus ?
                new TlsEnforcingSocketFactory(getDefaultSocketFactory(customCertTrustManager)) :
                getDefaultSocketFactory(customCertTrustManager),
                customCertTrustManager
        );
    }
}
