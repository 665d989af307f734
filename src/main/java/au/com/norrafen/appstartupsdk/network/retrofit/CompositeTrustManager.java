/*
 * Combines up to three X509TrustManagers into one server-trust decision. checkServerTrusted
 * requires the system manager. When a primary manager is set, it must accept the chain first;
 * after that the key-store manager may accept it, and otherwise the system manager decides. Client
 * checks always fail, and getAcceptedIssuers joins the issuers of each present manager in primary,
 * key-store, system order.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

class CompositeTrustManager implements X509TrustManager {
    private final X509TrustManager primaryTrustManager;
    private final X509TrustManager keyStoreTrustManager;
    private final X509TrustManager systemTrustManager;

    public CompositeTrustManager(X509TrustManager primaryTrustManager, X509TrustManager keyStoreTrustManager, X509TrustManager systemTrustManager) {
        this.primaryTrustManager = primaryTrustManager;
        this.keyStoreTrustManager = keyStoreTrustManager;
        this.systemTrustManager = systemTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Not Supported");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // This fails up front even if the other managers would accept, because every path below
        // can fall back to the system manager.
        if (!hasSystemTrustManager()) {
            throw new CertificateException("No valid X509TrustManager");
        }

        if (primaryTrustManager != null) {
            checkWithPrimary(chain, authType);
        } else {
            checkWithKeyStore(chain, authType);
        }
    }

    private void checkWithPrimary(X509Certificate[] chain, String authType) throws CertificateException {
        primaryTrustManager.checkServerTrusted(chain, authType);
        // Passing the primary check is not enough on its own: a primary rejection ends the check,
        // and a pass only moves on to the key-store and then the system check. Example: primary
        // passes, key store rejects, system accepts, so the chain is trusted.
        if (keyStoreTrustManager != null && checkAgainst(keyStoreTrustManager, chain, authType) == null) {
            return;
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    private void checkWithKeyStore(X509Certificate[] chain, String authType) throws CertificateException {
        if (keyStoreTrustManager != null && checkAgainst(keyStoreTrustManager, chain, authType) == null) {
            return;
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * Turns a rejection into a return value so that a key-store failure falls through to the
     * system check instead of ending the handshake. Null means accepted, and callers drop the
     * returned exception.
     */
    private CertificateException checkAgainst(X509TrustManager tm, X509Certificate[] chain, String authType) {
        try {
            tm.checkServerTrusted(chain, authType);
        } catch (CertificateException ce) {
            return ce;
        }
        return null;
    }

    private boolean hasSystemTrustManager() {
        return systemTrustManager != null;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> acceptedIssuers = new ArrayList<X509Certificate>();

        if (primaryTrustManager != null) {
            acceptedIssuers.addAll(Arrays.asList(primaryTrustManager.getAcceptedIssuers()));
        }

        if (keyStoreTrustManager != null) {
            acceptedIssuers.addAll(Arrays.asList(keyStoreTrustManager.getAcceptedIssuers()));
        }

        acceptedIssuers.addAll(Arrays.asList(systemTrustManager.getAcceptedIssuers()));

        // Copied by hand into an array sized to the list. Issuers that appear in more than one
        // manager are kept as duplicates.
        X509Certificate[] issuers = new X509Certificate[acceptedIssuers.size()];
        for (int i = 0; i < acceptedIssuers.size(); i++) {
            issuers[i] = acceptedIssuers.get(i);
        }

        return issuers;
    }
}
