/*
 * Identifies an insurance account by token and policy number. The constructor also passes the
 * policy number to setAccountIdDisplay as the display id. The stored policy number cannot change
 * after construction.
 */
package au.com.norrafen.accountssdk.domain;

public class InsuranceAccountIdentifier extends AccountIdentifier {
    private final String policyNumber;

    public InsuranceAccountIdentifier(String accountToken, String policyNumber) {
        super(accountToken);
        setAccountIdDisplay(policyNumber);
        this.policyNumber = policyNumber;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    @Override
    public String toString() {
        return "InsuranceAccountIdentifier{" + getAccountToken() + "; " + policyNumber + "}";
    }
}
