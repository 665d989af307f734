/*
 * Accepts a TLS hostname only when it was added with addTrustedHost and the platform's default
 * verifier also accepts it, so an empty list rejects every host; matching is exact and
 * case-sensitive.
 */
package au.com.norrafen.connect.sdk.core.network;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ConnectHostnameVerifier implements HostnameVerifier {

    private List<String> trustedHosts = new ArrayList<>();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return trustedHosts.contains(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public void addTrustedHost(String trustedHost) {
        trustedHosts.add(trustedHost);
    }
}
