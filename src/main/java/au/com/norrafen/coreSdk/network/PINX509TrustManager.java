/*
 * Accepts a server chain only if it passes both the platform's default X509 validation and a pin
 * check on the first certificate. That certificate's encoded form is hashed with the configured
 * digest algorithm and rendered as space-separated lowercase hex. This string must appear as a
 * substring of the configured pin string, compared without regard to case. Pins must be set before
 * use: with the empty default no thumbprint can be found, so every chain fails.
 */
package au.com.norrafen.coreSdk.network;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Formatter;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * This Custom validation class is used to do Additional Certificate PIN validation.
 * The encoded server certificate is hashed with the selected fingerprint algorithm
 * and must appear in the configured PINs.
 */

public final class PINX509TrustManager implements X509TrustManager {


    /**
     * Passed to MessageDigest.getInstance; a name the platform does not know makes every check
     * fail with a CertificateException naming the algorithm.
     */
    private String fingerPrintAlgo = "SHA-1";

    private String certificatePINs = "";

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // Null and empty chains are rejected with IllegalArgumentException, not
        // CertificateException, before any validation runs.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        try {
            // Initialising with a null KeyStore gives the platform's trusted CAs; the first X509
            // manager found performs the standard validation.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init((KeyStore) null);
            boolean validated = false;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                    validated = true;
                    break;
                }
            }
            if (!validated) {
                throw new CertificateException("checkServerTrusted: no default X509TrustManager available");
            }
        } catch (Exception e) {
            // Every failure in this block, including a rejection by the default manager, is
            // rethrown wrapped in a CertificateException, so callers see one checked exception
            // type.
            throw new CertificateException(e);
        }

        try {
            // Only chain[0], the first certificate in the chain, is pinned.
            final String thumbPrint = getThumbPrint(chain[0], fingerPrintAlgo);
            // Both sides are lowercased, so case in the pin string does not matter, but the
            // spacing must match; for example, "0a ff 3c" must appear with single spaces.
            if(!certificatePINs.toLowerCase().contains(thumbPrint.toLowerCase())) {
                throw new CertificateException("checkServerTrusted: certificate PIN check failed. Failed using PIN "+thumbPrint);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException("checkServerTrusted: certificate PIN check failed. No such algo '"+fingerPrintAlgo+"'");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no issuers.
        return new X509Certificate[0];
    }

    public void setCertificatePINs( String pin ){
        certificatePINs = pin ;
    }

    public String getCertificatePINs(){
        return certificatePINs;
    }

    public void setFingerPrintAlgo( String algo ){
        fingerPrintAlgo = algo;
    }

    private String getThumbPrint(X509Certificate cert, String algo)
            throws CertificateEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algo);
        byte[] publicKey = md.digest(cert.getEncoded());
        return formatAsHex(publicKey);
    }

    private String formatAsHex(byte[] input) {
        StringBuilder sB = new StringBuilder(input.length * 2);
        Formatter formatter = new Formatter(sB);
        for (byte b : input) {
            // Each byte becomes two lowercase hex digits and a space, and Formatter treats the
            // byte as unsigned; for example, {0x0A, (byte)0xFF} gives "0a ff " and then "0a ff"
            // after trim.
            formatter.format("%02x ", b);
        }

        return sB.toString().trim();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

}
