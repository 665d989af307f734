/*
 * Serializable response holding an account token string, the holder's name in a nested
 * AccountHolder, and an ApcaAccount.
 */
package au.com.norrafen.account.api.response;

import au.com.norrafen.model.payee.ApcaAccount;

import java.io.Serializable;

public class AccountResponse implements Serializable {

    public String accountToken = "accountToken";

    public AccountHolder holder;

    public ApcaAccount account;

    public static class AccountHolder implements Serializable {

        public String holderName;

    }
}
