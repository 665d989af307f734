/*
 * Response body whose account list is never returned as null.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import java.util.ArrayList;
import java.util.List;

public class AccountBalancesResponse {
    private List<AccountWithBalancesDto> accounts;

    public List<AccountWithBalancesDto> getAccounts() {
        // Stores the new empty list, so later calls return that same instance.
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        return accounts;
    }
}
