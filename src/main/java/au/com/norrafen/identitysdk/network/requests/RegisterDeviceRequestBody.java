/*
 * Builds a device registration payload: the constructor copies brand, lob, public key and device
 * attributes into one nested RegistrationRequest held in the registrationRequest field.
 */
package au.com.norrafen.identitysdk.network.requests;

import android.os.Build;

import java.util.Map;

public class RegisterDeviceRequestBody {
    public RegistrationRequest registrationRequest = new RegistrationRequest();

    public RegisterDeviceRequestBody(String brand, String lob, String publicKey, Map<String, String> deviceAttributes) {
        registrationRequest.brand = brand;
        registrationRequest.lob = lob;
        registrationRequest.publicKey = publicKey;
        registrationRequest.deviceAttributes = deviceAttributes;
    }

    public class RegistrationRequest {
        public String brand;
        public String lob;
        /**
         * Set to the Android device model when the nested object is created; deviceRegId stays
         * null because the outer constructor never assigns it.
         */
        public String nickname = Build.MODEL;
        public String publicKey;
        public String deviceRegId;
        public Map<String, String> deviceAttributes;
    }
}
