/*
 * Registration response holding a transaction id, device registration id, phone and passcode-auth
 * availability, all kept as strings, including the availability value.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RegisterPayToMobileResponse extends NabResponse {
    public RegistrationResponse registrationResponse;

    public static class RegistrationResponse {
        public String transactionId;
        public String deviceRegId;
        public String passcodeAuthAvailable;
        public String phone;
    }
}
