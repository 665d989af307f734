/*
 * Read-only rewards balance with amount and status kept as strings.
 */
package au.com.norrafen.accountssdk.network.responses.rewards;

public class RewardsBalanceResponse {
    private String amount;
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
