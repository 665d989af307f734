/*
 * Response envelope with a status and any authorization challenge; the copy constructor shares
 * both objects with the source.
 */
package au.com.norrafen.coreSdk.api;

public class NabResponse {
    public ResponseStatus status;
    public AuthzChallenge authzChallenge;

    public NabResponse() {
    }

    public NabResponse(NabResponse source) {
        status = source.status;
        authzChallenge = source.authzChallenge;
    }
}
