/*
 * Response body whose expiring balance list is never returned as null.
 */
package au.com.norrafen.accountssdk.network.responses.rewards;

import java.util.ArrayList;
import java.util.List;

public class RewardsExpiringResponse {
    private List<ExpiringBalance> expiringBalances;

    public List<ExpiringBalance> getExpiringBalances() {
        // The lazily created list is kept, so repeated calls share it.
        if (expiringBalances == null) {
            expiringBalances = new ArrayList<>();
        }
        return expiringBalances;
    }
}
