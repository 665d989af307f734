/*
 * Top-level v2 response that extends the SDK's base response type and holds one mutable
 * accountBalancesResponse wrapper, which stays null until it is set or parsed.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountBalancesApiOutput extends NabResponse {
    private AccountBalancesResponse accountBalancesResponse;

    public AccountBalancesResponse getAccountBalancesResponse() {
        return accountBalancesResponse;
    }

    public void setAccountBalancesResponse(AccountBalancesResponse accountBalancesResponse) {
        this.accountBalancesResponse = accountBalancesResponse;
    }
}
