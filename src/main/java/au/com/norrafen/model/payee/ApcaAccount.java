/*
 * Serializable holder for a BSB, account number and account name, which AliasRequestBody copies
 * into ApcaAccountRef.
 */
package au.com.norrafen.model.payee;

import java.io.Serializable;

public class ApcaAccount implements Serializable {
    public ApcaAccount(String bsb, String accountNumber, String accountName) {
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
    }

    public String bsb;
    public String accountNumber;
    public String accountName;
}
