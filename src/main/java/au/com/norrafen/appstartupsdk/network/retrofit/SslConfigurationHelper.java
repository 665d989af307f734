/*
 * Builds the TLS setup for an OkHttp client. It loads bundled CA certificates from class-loader
 * resources into a key store, then wraps that store, an optional caller trust manager and the
 * platform trust manager in a CompositeTrustManager. Finally it installs a socket factory built on
 * that composite. apply drives the whole chain. The private helpers return null instead of
 * throwing on setup failure, and a null key store or key-store manager simply leaves that layer
 * out of the composite. With enableTls, the socket factory is wrapped to limit the protocols each
 * socket may use.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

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
 * Helper class for setting up the SSL configuration of an OkHttp client.
 * <p>
 * It installs a custom X509TrustManager that combines an optional client trust manager,
 * a trust manager built from CA certificates bundled with the SDK, and the system trust manager.
 */
public class SslConfigurationHelper {

    /*
     Obfuscated certificate file bundle names. These files are used to build up the trusted certs list
    */
    private static final byte[] NIICA_OPAQUE = {(byte) 0xea, (byte) 0xe0, (byte) 0xea, (byte) 0xe7, (byte) 0xea, (byte) 0xe7, (byte) 0xea, (byte) 0xed, (byte) 0xea, (byte) 0xef, (byte) 0xec, (byte) 0xe0, (byte) 0xe8, (byte) 0xed, (byte) 0xe8, (byte) 0xeb, (byte) 0xe9, (byte) 0xec};
    private static final byte[] NIIADCA_OPAQUE = {(byte) 0xea, (byte) 0xe0, (byte) 0xea, (byte) 0xe7, (byte) 0xea, (byte) 0xe7, (byte) 0xea, (byte) 0xef, (byte) 0xea, (byte) 0xea, (byte) 0xea, (byte) 0xed, (byte) 0xea, (byte) 0xef, (byte) 0xec, (byte) 0xe0, (byte) 0xe8, (byte) 0xed, (byte) 0xe8, (byte) 0xeb, (byte) 0xe9, (byte) 0xec};
    private static final byte[] NIIADCAEMEL_OPAQUE = {(byte) 0xea, (byte) 0xe0, (byte) 0xea, (byte) 0xe7, (byte) 0xea, (byte) 0xe7, (byte) 0xea, (byte) 0xef, (byte) 0xea, (byte) 0xea, (byte) 0xea, (byte) 0xed, (byte) 0xea, (byte) 0xef, (byte) 0xea, (byte) 0xeb, (byte) 0xea, (byte) 0xe3, (byte) 0xea, (byte) 0xeb, (byte) 0xea, (byte) 0xe2, (byte) 0xec, (byte) 0xe0, (byte) 0xe8, (byte) 0xed, (byte) 0xe8, (byte) 0xeb, (byte) 0xe9, (byte) 0xec};
    private static final byte[] NIRCA_OPAQUE = {(byte) 0xea, (byte) 0xe0, (byte) 0xea, (byte) 0xe7, (byte) 0xeb, (byte) 0xec, (byte) 0xea, (byte) 0xed, (byte) 0xea, (byte) 0xef, (byte) 0xec, (byte) 0xe0, (byte) 0xe8, (byte) 0xed, (byte) 0xe8, (byte) 0xeb, (byte) 0xe9, (byte) 0xec};


    /**
     * Helper method to construct a key store for the list of certs which are built into this app.
     * The certificates are read as resources of the given class loader
     * @param classLoader Class loader to use
     * @param caCertificates The list of CA certificates file names
     * @return Key store to use
     */
    private KeyStore getKeyStoreForCerts(ClassLoader classLoader, @Nullable String[] caCertificates) {

        // No names means no bundled layer, and apply then passes a null key-store manager to the
        // composite.
        if (caCertificates == null || caCertificates.length == 0) {
            return null;
        }

        CertificateFactory caf = null;
        KeyStore keyStore = null;
        try {
            caf = CertificateFactory.getInstance("X.509");
        } catch (CertificateException ce) {
            return null;
        }

        try {
            // Create a KeyStore containing our trusted CAs
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store. It must run before setCertificateEntry
            // can add anything.
            keyStore.load(null);

        } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | IOException ce) {
            // an unusable key store is rejected when the first certificate is added
        }

        if (caf != null) {
            for (int i = 0; i < caCertificates.length; i++) {

                try {
                    //Read *.crt PEM file
                    InputStream caInput = classLoader.getResourceAsStream(caCertificates[i]);
                    // A missing resource is skipped silently, so the store can end up with fewer
                    // entries than names, or none.
                    if (caInput != null) {
                        //Read in the CA in to the keystore
                        X509Certificate ca;
                        ca = (X509Certificate) caf.generateCertificate(caInput);
                        if (keyStore != null) {
                            // Aliases use the array index, so each name gets its own entry.
                            keyStore.setCertificateEntry("cacrt." + i, ca);
                        }
                        // Close bundle after we've added to keystore
                        caInput.close();
                    }
                } catch (IOException ioe) {
                    // Once keyStore is null, later iterations skip adding, so one unreadable
                    // certificate drops every bundled CA and the method returns null.
                    keyStore = null;
                } catch (KeyStoreException kse) {
                    keyStore = null;
                } catch (CertificateException ce) {
                    keyStore = null;
                }
            }
        }
        // May be an empty store if no resource was found.
        return keyStore;
    }

    private X509TrustManager getTrustManagerForKeyStore(KeyStore keyStore) {
        X509TrustManager trustManager = null;
        // With a null key store the factory uses the platform's default CAs, which is how
        // getSystemTrustManager gets its result.
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(keyStore);

            // Only the first manager is used. If it is not an X509TrustManager the result is null,
            // just as on any factory error.
            TrustManager tm = tmf.getTrustManagers()[0];
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
            }
        } catch (NoSuchAlgorithmException ae) {
        } catch (KeyStoreException ke) {
        }
        return trustManager;
    }

    /**
     * Get the system trust manager
     */
    private X509TrustManager getSystemTrustManager() {
        return getTrustManagerForKeyStore(null);
    }


    /**
     * Init the socket factory with the provide trust manager
     * @param trustManager trust manager to accept
     * @return the socket factory
     */
    private SSLSocketFactory getDefaultSocketFactory(TrustManager trustManager) {
        SSLSocketFactory factory = null;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source let the platform defaults apply, so no
            // client certificate is offered. On failure this returns null, and apply passes that
            // on unchanged.
            context.init(null, new TrustManager[]{trustManager}, null);
            factory = context.getSocketFactory();
        } catch (NoSuchAlgorithmException ae) {
        } catch (KeyManagementException ke) {
        }
        return factory;
    }

    /**
     * The file names for the trusted certificate bundles are obfuscated using a simple scheme. Each
     * character is stored as two bytes, its high nibble and then its low nibble, each XORed with 0xEE.
     */
    private String primitiveDeOpaque(byte[] opaque) {
        StringBuilder builder = new StringBuilder();
        // Integer division means a trailing odd byte is ignored.
        for (int i = 0; i < opaque.length / 2; i++) {
            // The byte cast and the later & 0xFF keep each resulting char in the range 0 to 255.
            byte b = (byte) ((opaque[i * 2] ^ 0xee) << 4);
            b |= (opaque[(i * 2) + 1] ^ 0xee);
            builder.append((char) (b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Installs the SSL socket factory and trust manager on the OkHttp client builder.
     * @param builder the OkHttpClient builder
     * @param classLoader Class loader to use
     * @param clientTrustManager The custom client X509 Trust manager to use (if possible)
     * @param enableTls whether to restrict sockets to TLS 1.1 and 1.2
     */
    public void apply(@NonNull OkHttpClient.Builder builder, @NonNull ClassLoader classLoader, @Nullable X509TrustManager clientTrustManager, boolean enableTls) {

        //Load the trusted bundles, bundle names are obfuscated.
        String[] std_bundle = new String[]{primitiveDeOpaque(NIICA_OPAQUE), primitiveDeOpaque(NIIADCA_OPAQUE),
                primitiveDeOpaque(NIIADCAEMEL_OPAQUE), primitiveDeOpaque(NIRCA_OPAQUE)};

        // The names are decoded again on every apply call rather than cached.
        KeyStore keyStore = getKeyStoreForCerts(classLoader, std_bundle);

        X509TrustManager keyStoreTm = null;
        if (keyStore != null) {
            keyStoreTm = getTrustManagerForKeyStore(keyStore);
        }

        //First the client trust manager is checked, then the bundle keys, and finally the System
        CompositeTrustManager tm = new CompositeTrustManager(clientTrustManager, keyStoreTm, getSystemTrustManager());
        // OkHttp receives the same composite alongside the factory. Each getDefaultSocketFactory
        // call builds a new SSLContext over it.
        builder.sslSocketFactory(enableTls ? new TlsEnablingSocketFactory(getDefaultSocketFactory(tm)) : getDefaultSocketFactory(tm), tm);
    }
}
