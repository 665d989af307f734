/*
 * Validates server certificate chains by consulting up to three X509 trust managers in a fixed
 * order: a caller-supplied one, one built over bundled certificates, and the platform one. When a
 * caller's manager is present it must accept the chain first. The bundled-certificate manager is
 * then tried, and only if it is absent or rejects the chain does the system manager decide. Client
 * certificate checks always fail, and the accepted issuers are the three managers' issuers joined
 * together.
 */
package au.com.norrafen.coreSdk.network;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

class CompositeTrustManager implements X509TrustManager {

    private final X509TrustManager customTrustManager;
    private final X509TrustManager keyStoreTrustManager;
    private final X509TrustManager systemTrustManager;

    public CompositeTrustManager(X509TrustManager customTrustManager,
                                 X509TrustManager keyStoreTrustManager,
                                 X509TrustManager systemTrustManager) {
        this.customTrustManager = customTrustManager;
        this.keyStoreTrustManager = keyStoreTrustManager;
        this.systemTrustManager = systemTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Not Supported");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The system manager is the last fallback in both verification branches, so without it no
        // chain can be accepted.
        if (!hasSystemTrustManager()) {
            throw new CertificateException("No valid X509TrustManager");
        }

        if (customTrustManager != null) {
            verifyChainWithCustom(chain, authType);
        } else {
            verifyChainWithFallback(chain, authType);
        }
    }

    /**
     * An exception from the custom manager propagates, so a chain it rejects is refused outright;
     * a chain it accepts must still pass bundled or system validation.
     */
    private void verifyChainWithCustom(X509Certificate[] chain, String authType) throws CertificateException {
        // Always prioritise whatever the client has supplied
        customTrustManager.checkServerTrusted(chain, authType);

        // Fall back to the system trust manager when the bundled certificates don't validate the chain
        if(keyStoreTrustManager == null || tryVerifyChain(keyStoreTrustManager, chain, authType) != null) {
            // Reached only when there is no bundled manager or it rejected the chain; the system
            // manager's exception is then the final outcome.
            systemTrustManager.checkServerTrusted(chain, authType);
        }
    }

    private void verifyChainWithFallback(X509Certificate[] chain, String authType) throws CertificateException {
        // A rejection by the bundled certificates is swallowed here, so the system manager gets
        // the final say.
        if(keyStoreTrustManager == null || tryVerifyChain(keyStoreTrustManager, chain, authType) != null) {
            systemTrustManager.checkServerTrusted(chain, authType);
        }
    }

    /**
     * Turns a throwing check into a return value: null means accepted, otherwise the caught
     * exception is returned. Only CertificateException is caught; runtime exceptions still
     * propagate.
     */
    private CertificateException tryVerifyChain(X509TrustManager trustManager, X509Certificate[] chain, String authType) {
        CertificateException exceptionResult = null;
        try {
            trustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            exceptionResult = e;
        }
        return exceptionResult;
    }

    private boolean hasSystemTrustManager() {
        return systemTrustManager != null;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> combinedIssuers = new ArrayList<>();

        if (customTrustManager != null) {
            combinedIssuers.addAll(Arrays.asList(customTrustManager.getAcceptedIssuers()));
        }

        if (keyStoreTrustManager != null) {
            combinedIssuers.addAll(Arrays.asList(keyStoreTrustManager.getAcceptedIssuers()));
        }
        // The system manager is dereferenced without a null check, so it must be non-null, as
        // checkServerTrusted also requires.
        combinedIssuers.addAll(Arrays.asList(systemTrustManager.getAcceptedIssuers()));

        // Duplicates are kept: for example, 2 custom, 3 bundled and 100 system issuers give an
        // array of 105 entries.
        X509Certificate[] certificateResult = new X509Certificate[combinedIssuers.size()];

        for(int i=0; i < combinedIssuers.size(); i++) {
            certificateResult[i] = combinedIssuers.get(i);
        }
        return certificateResult;
    }
}
