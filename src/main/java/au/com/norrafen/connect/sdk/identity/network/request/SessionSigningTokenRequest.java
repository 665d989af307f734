/*
 * Holds a device id and a signature, both final and set once by the constructor.
 */
package au.com.norrafen.connect.sdk.identity.network.request;

@Deprecated
public class SessionSigningTokenRequest {
    public final String deviceId;
    public final String signature;

    public SessionSigningTokenRequest(String deviceId, String signature) {
        this.deviceId = deviceId;
        this.signature = signature;
    }
}
