/*
 * Request body for token registration that nests the registration code, app version, phone type
 * and target device under registerRequest.
 */
package au.com.norrafen.connect.sdk.identity.network.request;

import au.com.norrafen.coreSdk.util.TextUtils;

public class RegisterTokenRequestBody {
    RegisterTokenRequest registerRequest;

    public RegisterTokenRequestBody(String regCode, String appVersion, String phoneType, String targetDevice) {
        registerRequest = new RegisterTokenRequest(regCode, appVersion, phoneType, targetDevice);
    }

    static public class RegisterTokenRequest {
        public String regCode;
        public String appVersion;
        public String phoneType;
        public String targetDevice;

        public RegisterTokenRequest(String regCode, String appVersion, String phoneType, String targetDevice) {
            this.regCode = regCode;
            this.appVersion = appVersion;
            this.phoneType = phoneType;
            // A target device that TextUtils.isEmpty reports as empty is replaced by a single
            // space, so "" becomes " ".
            this.targetDevice = TextUtils.isEmpty(targetDevice) ? " " : targetDevice;
        }
    }
}
