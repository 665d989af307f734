/*
 * Pairs an assertion type with a relying party in a mutable holder; the constructor and setters
 * store values as given, including null, and the getters return them unchanged.
 */
package au.com.norrafen.identitysdk.network.requests;

public class AssertionRequest {

    private AssertionType assertionType;

    private RelyingParty relyingParty;

    public AssertionRequest(AssertionType assertionType, RelyingParty relyingParty) {
        this.assertionType = assertionType;
        this.relyingParty = relyingParty;
    }

    public AssertionType getAssertionType() {
        return assertionType;
    }

    public void setAssertionType(AssertionType assertionType) {
        this.assertionType = assertionType;
    }

    public RelyingParty getRelyingParty() {
        return relyingParty;
    }

    public void setRelyingParty(RelyingParty relyingParty) {
        this.relyingParty = relyingParty;
    }

    /**
     * Both enums are nested here, so callers write AssertionRequest.AssertionType.JWT and similar.
     */
    public enum AssertionType {
        JWT,
        SAML2,
        OIDC
    }

    public enum RelyingParty {
        AIMIA,
        FNZ
    }
}
