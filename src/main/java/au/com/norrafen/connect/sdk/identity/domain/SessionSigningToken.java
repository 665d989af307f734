/*
 * Wraps one token string in a public final field, set once.
 */
package au.com.norrafen.connect.sdk.identity.domain;

public class SessionSigningToken {

    public final String token;

    public SessionSigningToken(String token) {
        this.token = token;
    }
}
