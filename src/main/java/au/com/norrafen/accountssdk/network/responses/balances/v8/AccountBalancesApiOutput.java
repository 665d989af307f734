/*
 * Wraps one AccountBalancesResponse in a NabResponse subtype; the field starts null and changes
 * only through the plain setter below.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v8;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountBalancesApiOutput extends NabResponse {
    private AccountBalancesResponse accountsResponse;

    public AccountBalancesResponse getAccountsResponse() {
        return accountsResponse;
    }

    public void setAccountsResponse(AccountBalancesResponse accountsResponse) {
        this.accountsResponse = accountsResponse;
    }
}
