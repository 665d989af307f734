/*
 * Read-only pair of an account token and its AccountBalanceDto; either may be null when absent.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

public class AccountWithBalancesDto {
    private String accountToken;
    private AccountBalanceDto balance;

    public String getAccountToken() {
        return accountToken;
    }

    public AccountBalanceDto getBalance() {
        return balance;
    }
}
