/*
 * Wraps a single token type string, stored as given and never changed by this class. Nothing
 * checks the value against known types.
 */
package au.com.norrafen.identitysdk.network.requests;

/**
 * Names the kind of token to create, such as "softcredential" or "touch".
 */
public class TokenRequest {
    private String tokenType;

    public TokenRequest(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenType() {
        return tokenType;
    }
}
