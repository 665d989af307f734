/*
 * Immutable, serializable product details: description, ProductFees, benefit list, find-out-more
 * URL, background image code and important-information list, all fixed in the constructor.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {
    private final String description;
    private final ProductFees fees;
    private final List<Benefit> benefits;
    private final String findOutMoreUrl;
    private final String backgroundImageCode;
    private final List<ImportantInformation> importantInformation;

    /**
     * Both lists are kept by reference, so the caller must not change them afterwards if the
     * object is to stay unchanged; serializing needs serializable list implementations, since List
     * itself is not Serializable.
     */
    public ProductInfo(String description, ProductFees fees, List<Benefit> benefits, String findOutMoreUrl, String backgroundImageCode, List<ImportantInformation> importantInformation) {
        this.description = description;
        this.fees = fees;
        this.benefits = benefits;
        this.findOutMoreUrl = findOutMoreUrl;
        this.backgroundImageCode = backgroundImageCode;
        this.importantInformation = importantInformation;
    }

    public String getDescription() {
        return description;
    }

    public ProductFees getFees() {
        return fees;
    }

    public List<Benefit> getBenefits() {
        return benefits;
    }

    public String getFindOutMoreUrl() {
        return findOutMoreUrl;
    }

    public String getBackgroundImageCode() {
        return backgroundImageCode;
    }

    public List<ImportantInformation> getImportantInformation() {
        return importantInformation;
    }
}
