/*
 * Read-only quick balance row: identity fields, nickname, type, a BalanceThreshold and two balance
 * strings, each exposed by a plain getter.
 */
package au.com.norrafen.accountssdk.network.responses.quickbalance;

/**
 * One quick balance account. Balances stay strings and are parsed by the mapper.
 */
public class QuickBalanceAccountDto {
    private String accountToken;
    /**
     * A display form kept beside accountId, so the raw and shown account numbers can differ.
     */
    private String accountIdDisplay;
    private String bsb;
    private String accountId;
    private String accountNickname;
    private String accountType;
    private BalanceThreshold balanceThreshold;
    /**
     * Current and available balances are separate strings; either may be null, and nothing here
     * checks that they are numeric.
     */
    private String currentBalance;
    private String availableBalance;

    public String getAccountToken() {
        return accountToken;
    }

    public String getAccountIdDisplay() {
        return accountIdDisplay;
    }

    public String getBsb() {
        return bsb;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public String getAccountType() {
        return accountType;
    }

    public BalanceThreshold getBalanceThreshold() {
        return balanceThreshold;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }
}
