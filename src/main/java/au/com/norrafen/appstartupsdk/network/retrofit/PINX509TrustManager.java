/*
 * Trusts a server only when its chain passes the platform's default trust managers and the leaf
 * certificate's digest appears in the configured PIN string. The digest is taken over the
 * certificate's DER encoding with a configurable algorithm, SHA-1 unless changed, and written as
 * space-separated lowercase hex pairs. The PIN test is a case-insensitive substring search, so one
 * string can hold several fingerprints as long as each keeps that spaced-pair layout. Until
 * setCertificatePINs supplies pins, every check fails.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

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

public final class PINX509TrustManager implements X509TrustManager {

    private String certificatePINs;
    private String fingerPrintAlgo;


    /**
     * Constructor
     */
    public PINX509TrustManager() {
        this.certificatePINs = "";
        this.fingerPrintAlgo = "SHA-1";
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        //not used
    }

    /**
     * Method used to verify if the server is a trusted entity - this implementation
     * will compare the thumbprint of the first certificate in the chain against the
     * configured certificate PINs
     * @param chain - ordered array of certificates offered by the server
     * @param authType - auth type
     * @throws CertificateException - throws if the PIN does not match the cert
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // Null and empty chains raise IllegalArgumentException, not CertificateException, so
        // callers that catch only the latter will not see them.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        try {
            // Runs every X509 trust manager built from the default key store, so the chain must
            // already be trusted by the system CAs before pinning is considered. Any failure,
            // including creating the factory, is rewrapped as a CertificateException.
            TrustManagerFactory trustAll = TrustManagerFactory.getInstance("X509");
            trustAll.init((KeyStore) null);
            for (TrustManager tm : trustAll.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                }
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }

        try {
            // always check first certificate
            String hexString = getThumbPrint(chain[0], fingerPrintAlgo);

            //compare the pins list with the actual certificate's PIN
            if (!certificatePINs.toLowerCase().contains(hexString.toLowerCase())) { //check if the certificate's pin is in our list of accepted pins
                // Substring match, so a PIN string containing the hex anywhere passes. Example:
                // SHA-1 gives 20 bytes, so hexString is 59 characters long: 20 pairs and 19
                // spaces.
                throw new CertificateException("checkServerTrusted: certificate PIN check failed. Failed using PIN " + hexString);
            }

        } catch (NoSuchAlgorithmException e) {
            // An algorithm name the platform does not know turns every check into a failure.
            throw new CertificateException("checkServerTrusted: certificate PIN check failed. No such algo '" + fingerPrintAlgo + "'");
        }
    }


    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no issuers, so it gives peers no hint of which CAs it accepts.
        return new X509Certificate[0];
    }

    /**
     * Setter method for the trusted certificate PINs
     *
     * @param certificatePINs = the PINs to check against
     */
    public void setCertificatePINs(String certificatePINs) {
        this.certificatePINs = certificatePINs;
    }

    /**
     * Getter method for the certificate pins
     * @return - return the certificate PINs that this
     * class is configured with
     */
    public  String getCertificatePINs(){
        return  this.certificatePINs;
    }

    /**
     * Setter method for the algo used to perform finger printing
     *
     * @param fingerPrintAlgo - the algo to use in the finger printing
     */
    public void setFingerPrintAlgo(String fingerPrintAlgo) {
        this.fingerPrintAlgo = fingerPrintAlgo;
    }


    /**
     * Get the finger print
     */
    private String getThumbPrint(X509Certificate cert, String algo)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        // A new MessageDigest is made on each call, so separate checks share no digest state.
        MessageDigest md = MessageDigest.getInstance(algo);
        byte[] der = cert.getEncoded();
        md.update(der);
        byte[] digest = md.digest();

        return formatAsHex(digest);
    }


    private String formatAsHex(byte[] digest) {
        // Capacity is only a hint. The output is three characters per byte before the trim.
        StringBuilder builder = new StringBuilder(digest.length * 2);
        Formatter formatter = new Formatter(builder);
        for (byte b : digest) {
            // For a byte argument, %02x prints the unsigned value, so -1 becomes "ff" rather than
            // a sign-extended form. The final trim removes the trailing space.
            formatter.format("%02x ", b);
        }
        return builder.toString().trim();
    }

}
