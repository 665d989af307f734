/*
 * Mutable holder of three tax-obligation flags: Australian, United States and other countries.
 * Each is a boxed Boolean left null until set, so callers must tell null apart from false before
 * unboxing.
 */
package au.com.norrafen.identitysdk.network.responses;

public class AttestationData {
    private Boolean isAuTaxObligationRequired;
    private Boolean isUsTaxObligationRequired;
    private Boolean isOtherTaxObligationRequired;

    public Boolean getAuTaxObligationRequired() {
        return isAuTaxObligationRequired;
    }

    public void setAuTaxObligationRequired(Boolean auTaxObligationRequired) {
        isAuTaxObligationRequired = auTaxObligationRequired;
    }

    public Boolean getUsTaxObligationRequired() {
        return isUsTaxObligationRequired;
    }

    public void setUsTaxObligationRequired(Boolean usTaxObligationRequired) {
        isUsTaxObligationRequired = usTaxObligationRequired;
    }

    public Boolean getOtherTaxObligationRequired() {
        return isOtherTaxObligationRequired;
    }

    public void setOtherTaxObligationRequired(Boolean otherTaxObligationRequired) {
        isOtherTaxObligationRequired = otherTaxObligationRequired;
    }
}
