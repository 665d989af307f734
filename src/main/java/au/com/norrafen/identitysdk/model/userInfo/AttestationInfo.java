/*
 * Holds three Boolean flags, set once at construction. Because they are boxed, unboxing one into a
 * boolean, as in if (info.getUsTaxObligationRequired()), throws NullPointerException when the flag
 * is null; Boolean.TRUE.equals avoids that.
 */
package au.com.norrafen.identitysdk.model.userInfo;

/**
 * Which tax residency attestations the customer still has to give; each flag is null when the
 * server left it out.
 */
public class AttestationInfo {
    private final Boolean auTaxObligationRequired;
    private final Boolean usTaxObligationRequired;
    private final Boolean otherTaxObligationRequired;

    public AttestationInfo(Boolean auTaxObligationRequired, Boolean usTaxObligationRequired,
                           Boolean otherTaxObligationRequired) {
        this.auTaxObligationRequired = auTaxObligationRequired;
        this.usTaxObligationRequired = usTaxObligationRequired;
        this.otherTaxObligationRequired = otherTaxObligationRequired;
    }

    public Boolean getAuTaxObligationRequired() {
        return auTaxObligationRequired;
    }

    public Boolean getUsTaxObligationRequired() {
        return usTaxObligationRequired;
    }

    public Boolean getOtherTaxObligationRequired() {
        return otherTaxObligationRequired;
    }
}
