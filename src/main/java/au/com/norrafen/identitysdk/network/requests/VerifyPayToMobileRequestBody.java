/*
 * Builds a pay-to-mobile verification payload: the constructor copies brand, lob, one-time
 * password, public key, device registration id, transaction id and device attributes into a nested
 * VerificationRequest.
 */
package au.com.norrafen.identitysdk.network.requests;

import android.os.Build;

import java.util.Map;

public class VerifyPayToMobileRequestBody {
    public VerificationRequest registrationRequest = new VerificationRequest();

    public VerifyPayToMobileRequestBody(String brand, String lob, String oneTimePassword, String publicKey, String deviceRegId, String transactionId, Map<String, String> deviceAttributes) {
        registrationRequest.brand = brand;
        registrationRequest.lob = lob;
        registrationRequest.oneTimePassword = oneTimePassword;
        registrationRequest.publicKey = publicKey;
        registrationRequest.deviceRegId = deviceRegId;
        registrationRequest.transactionId = transactionId;
        registrationRequest.deviceAttributes = deviceAttributes;
    }

    public class VerificationRequest {
        public String brand;
        public String lob;
        /**
         * Taken from the Android device model when the nested object is created, since the
         * constructor has no nickname argument.
         */
        public String nickname = Build.MODEL;
        public String oneTimePassword;
        public String publicKey;
        public String deviceRegId;
        public String transactionId;

        public Map<String, String> deviceAttributes;
    }
}
