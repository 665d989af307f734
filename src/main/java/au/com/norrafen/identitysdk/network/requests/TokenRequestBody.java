/*
 * Wraps one TokenRequest in a private field with no getter or setter.
 */
package au.com.norrafen.identitysdk.network.requests;

public class TokenRequestBody {
    private TokenRequest tokenRequest;

    public TokenRequestBody(TokenRequest tokenRequest) {
        this.tokenRequest = tokenRequest;
    }
}
