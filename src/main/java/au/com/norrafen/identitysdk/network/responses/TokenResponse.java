package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class TokenResponse extends NabResponse {
    /**
     * The field name is the JSON key. It is null when absent.
     */
    public TokenResponseData tokenResponse;

    public static class TokenResponseData {
        public String token;
    }
}
