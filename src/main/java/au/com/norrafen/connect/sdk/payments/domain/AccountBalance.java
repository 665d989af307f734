/*
 * Immutable balance of one account, holding a BigDecimal amount and a preformatted string
 * alongside the account id.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountBalance implements Serializable {
    public final String accountId;
    public final String balanceFormatted;
    public final BigDecimal balance;

    public AccountBalance(String accountId, String balanceFormatted, BigDecimal balance) {
        this.accountId = accountId;
        this.balanceFormatted = balanceFormatted;
        this.balance = balance;
    }
}
