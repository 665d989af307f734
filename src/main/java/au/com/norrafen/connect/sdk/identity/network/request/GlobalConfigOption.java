/*
 * Lists global configuration keys; toString returns the key text, so an option can stand wherever
 * its string key is needed.
 */
package au.com.norrafen.connect.sdk.identity.network.request;

@Deprecated
public enum GlobalConfigOption {
    MOBILE_SAFE_THROTTLE_CONFIG("mbib.mobilesafe.securitycheckinterval");

    private final String text;

    GlobalConfigOption(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
