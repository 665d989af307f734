/*
 * Immutable holder for one phone id, read back through getPhoneId.
 */
package au.com.norrafen.identitysdk.network.requests;

public class SmsSecurity {
    private final String phoneId;

    public SmsSecurity(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneId() {
        return phoneId;
    }
}
