/*
 * Mutable, Serializable value holding three strings: a transaction narrative, a file name and a
 * product type, each read and replaced through its own getter and setter.
 */
package au.com.norrafen.accountssdk.domain.feesandinterestcharges;

import java.io.Serializable;

public class FeesAndInterestChargeType implements Serializable {
    private String transNarrative;
    private String fileName;
    private String productType;

    /**
     * No argument is checked, so any field may be null, and setters may change it after
     * construction.
     */
    public FeesAndInterestChargeType(String transNarrative, String fileName, String productType) {
        this.transNarrative = transNarrative;
        this.fileName = fileName;
        this.productType = productType;
    }

    public String getTransNarrative() {
        return transNarrative;
    }

    public void setTransNarrative(String transNarrative) {
        this.transNarrative = transNarrative;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
