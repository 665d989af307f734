/*
 * Device registration response exposing the returned deviceRegIdToken string inside a nested
 * registrationResponse object.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RegisterDeviceResponse extends NabResponse {
    public RegistrationResponse registrationResponse;

    public static class RegistrationResponse {
        public String deviceRegIdToken;
    }

}
