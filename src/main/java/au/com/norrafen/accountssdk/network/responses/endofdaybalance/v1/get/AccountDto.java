/*
 * Immutable per-account row of the end-of-day balances response. It holds identity and display
 * strings, counts of debits and credits, the matching total amounts, and the nested balance block,
 * all set once by the constructor.
 */
package au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get;

public class AccountDto {
    public final String accountToken;
    public final String accountIdDisplay;
    public final String category;
    public final String nickname;
    public final String lastActivityDate;
    public final int debits;
    public final int credits;
    /**
     * Amounts are BalanceDto values with currency and string amount, and are separate from the int
     * counts above.
     */
    public final BalanceDto debitAmount;
    public final BalanceDto creditAmount;
    public final AccountBalanceDto balance;

    public AccountDto(
            String accountToken,
            String accountIdDisplay,
            String category,
            String nickname,
            String lastActivityDate,
            int debits,
            int credits,
            BalanceDto debitAmount,
            BalanceDto creditAmount,
            AccountBalanceDto balance
    ) {
        this.accountToken = accountToken;
        this.accountIdDisplay = accountIdDisplay;
        this.category = category;
        this.nickname = nickname;
        this.lastActivityDate = lastActivityDate;
        this.debits = debits;
        this.credits = credits;
        this.debitAmount = debitAmount;
        this.creditAmount = creditAmount;
        this.balance = balance;
    }
}
