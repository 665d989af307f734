/*
 * Read-only row exposing its four fields through getters, with no setters or parsing.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v8;

/**
 * One row of the v8 balances response. Amounts stay strings; packageAccount is set only for a
 * package (portfolio) account.
 */
public class AccountWithBalanceDto {
    private String accountToken;
    private String currentBalance;
    private String availableBalance;
    /**
     * Check for null before reading its contents.
     */
    private PackageAccountDto packageAccount;

    public String getAccountToken() {
        return accountToken;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public PackageAccountDto getPackageAccount() {
        return packageAccount;
    }
}
