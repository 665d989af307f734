/*
 * Immutable, serializable description of the account a product needs: type, product code id, title
 * and message, all strings.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class RequiredAccount implements Serializable {
    private final String accountType;
    private final String productCodeId;
    private final String accountTitle;
    private final String accountMessage;

    /**
     * Four String parameters in a row, so the compiler cannot catch a swapped order; none is
     * checked for null.
     */
    public RequiredAccount(String accountType, String productCodeId, String accountTitle, String accountMessage) {
        this.accountType = accountType;
        this.productCodeId = productCodeId;
        this.accountTitle = accountTitle;
        this.accountMessage = accountMessage;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getProductCodeId() {
        return productCodeId;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getAccountMessage() {
        return accountMessage;
    }
}
