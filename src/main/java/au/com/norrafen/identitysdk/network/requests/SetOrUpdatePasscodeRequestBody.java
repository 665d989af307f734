/*
 * Wraps a device registration id, a new passcode and Credentials in a nested PasscodeRequest that
 * the constructor builds once; every field at both levels is final, so a different passcode needs
 * a new body.
 */
package au.com.norrafen.identitysdk.network.requests;

public class SetOrUpdatePasscodeRequestBody {
    public final PasscodeRequest passcodeRequest;

    public SetOrUpdatePasscodeRequestBody(String deviceRegId, String newPasscode, Credentials credentials) {
        this.passcodeRequest = new PasscodeRequest(deviceRegId, newPasscode, credentials);
    }

    public static class PasscodeRequest {
        public final String deviceRegId;
        public final String newPasscode;
        public final Credentials credentials;

        public PasscodeRequest(String deviceRegId, String newPasscode, Credentials credentials) {
            this.deviceRegId = deviceRegId;
            this.newPasscode = newPasscode;
            this.credentials = credentials;
        }
    }
}
