/*
 * Gson fills these public fields from the keys named in @SerializedName. A missing key leaves its
 * field null, so loginResponse, tokens or a token's value may each be null.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ESG login answer (init/auth): the session tokens, of which the first one's value is used.
 */
public class EsgLoginResponse extends NabResponse {
    @SerializedName("loginResponse")
    public LoginData loginResponse;

    public static class LoginData {
        @SerializedName("tokens")
        public List<Token> tokens;
    }

    public static class Token {
        @SerializedName("value")
        public String value;
    }
}
