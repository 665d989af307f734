/*
 * Immutable domain value holding the verification URL string as received; the constructor does not
 * check it, so it may be null.
 */
package au.com.norrafen.identitysdk.verifyidentity.domain;

public final class VerificationUrl {
    private final String verificationURL;

    public VerificationUrl(String verificationURL) {
        this.verificationURL = verificationURL;
    }

    public final String getVerificationURL() {
        return this.verificationURL;
    }
}
