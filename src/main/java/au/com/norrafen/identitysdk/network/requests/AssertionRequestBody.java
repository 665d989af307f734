/*
 * Wraps one AssertionRequest in a private field with no getter or setter.
 */
package au.com.norrafen.identitysdk.network.requests;

public class AssertionRequestBody {

    private AssertionRequest assertionRequest;

    public AssertionRequestBody(AssertionRequest assertionRequest) {
        this.assertionRequest = assertionRequest;
    }
}
