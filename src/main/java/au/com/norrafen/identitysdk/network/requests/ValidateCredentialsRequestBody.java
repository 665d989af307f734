/*
 * Wraps Credentials in a ValidateCredentialsRequest built by the constructor; the wrapped request
 * can later be replaced through the setter.
 */
package au.com.norrafen.identitysdk.network.requests;

public class ValidateCredentialsRequestBody {
    private ValidateCredentialsRequest validateCredentialsRequest;

    public ValidateCredentialsRequestBody(Credentials credentials) {
        this.validateCredentialsRequest = new ValidateCredentialsRequest(credentials);
    }

    public ValidateCredentialsRequest getValidateCredentialsRequest() {
        return validateCredentialsRequest;
    }

    /**
     * Replaces the constructor-built request entirely; passing null leaves the body with no
     * request.
     */
    public void setValidateCredentialsRequest(ValidateCredentialsRequest validateCredentialsRequest) {
        this.validateCredentialsRequest = validateCredentialsRequest;
    }
}
