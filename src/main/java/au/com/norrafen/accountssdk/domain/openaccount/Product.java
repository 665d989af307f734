/*
 * Immutable, serializable product entry tying a name and code to its ProductInfo, LinkedProducts,
 * RequiredAccount and terms URL, all set once in the constructor.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class Product implements Serializable {
    private final String name;
    private final String code;
    private final ProductInfo productInfo;
    private final LinkedProducts linkedProducts;
    private final RequiredAccount requiredAccount;
    private final String termsUrl;

    /**
     * Arguments are positional: name and code are both Strings, so swapping them compiles; the
     * three object fields and termsUrl may be null, as nothing checks them.
     */
    public Product(String name, String code, ProductInfo productInfo, LinkedProducts linkedProducts, RequiredAccount requiredAccount, String termsUrl) {
        this.name = name;
        this.code = code;
        this.productInfo = productInfo;
        this.linkedProducts = linkedProducts;
        this.requiredAccount = requiredAccount;
        this.termsUrl = termsUrl;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public LinkedProducts getLinkedProducts() {
        return linkedProducts;
    }

    public RequiredAccount getRequiredAccount() {
        return requiredAccount;
    }

    public String getTermsUrl() {
        return termsUrl;
    }
}
