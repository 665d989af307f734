/*
 * Wraps a terms-and-conditions version number in a nested object held in termsAndConditions; the
 * constructor sets only that version.
 */
package au.com.norrafen.identitysdk.network.requests;

public class RegisterNewUserSettingsBody {

    public RegisterNewUserSettingsRequest termsAndConditions = new RegisterNewUserSettingsRequest();

    public RegisterNewUserSettingsBody(int version) {
        termsAndConditions.version = version;
    }

    public class RegisterNewUserSettingsRequest {
        public int version;
    }
}
