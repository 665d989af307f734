/*
 * One fee or interest charge type, made of a transaction narrative, a file name and a product
 * type, all strings set once.
 */
package au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get;

public class FeesAndInterestChargeTypeDto {

    public final String transNarrative;
    public final String filename;
    public final String productType;

    public FeesAndInterestChargeTypeDto(String transNarrative, String filename, String productType) {
        this.transNarrative = transNarrative;
        this.filename = filename;
        this.productType = productType;
    }
}
