/*
 * Wraps a single Credentials object and keeps the reference passed in, so changes made to that
 * object after construction are seen here too.
 */
package au.com.norrafen.identitysdk.network.requests;

/**
 * The credentials to check without logging in.
 */
public class ValidateCredentialsRequest {
    private Credentials credentials;

    public ValidateCredentialsRequest(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
