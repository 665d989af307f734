/*
 * Immutable holder for the post-login result; the mapper sets its verification to null when the
 * response carries none.
 */
package au.com.norrafen.identitysdk.postlogin.domain;

public final class PostLoginData {

    private final CustomerIdentityVerification customerIdentityVerification;

    public PostLoginData(
            CustomerIdentityVerification customerIdentityVerification
    ) {
        this.customerIdentityVerification = customerIdentityVerification;
    }

    public CustomerIdentityVerification getCustomerIdentityVerification() {
        return customerIdentityVerification;
    }
}
