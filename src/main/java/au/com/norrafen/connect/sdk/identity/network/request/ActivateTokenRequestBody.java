/*
 * Request body for token activation that places the registration code and confirmation code one
 * level down, inside activateRequest.
 */
package au.com.norrafen.connect.sdk.identity.network.request;

public class ActivateTokenRequestBody {
    public ActivateTokenRequest activateRequest;

    public ActivateTokenRequestBody(String regCode, String confCode) {
        activateRequest = new ActivateTokenRequest(regCode, confCode);
    }

    static public class ActivateTokenRequest {
        public String regCode;
        public String confCode;

        public ActivateTokenRequest(String regCode, String confCode) {
            this.regCode = regCode;
            this.confCode = confCode;
        }
    }
}
