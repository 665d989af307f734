/*
 * Read-only pair of amount and date strings for one expiring batch of points.
 */
package au.com.norrafen.accountssdk.network.responses.rewards;

/**
 * Points expiring on one date: the amount is an integer string, the date an API ISO date-time.
 */
public class ExpiringBalance {
    private String amount;
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
