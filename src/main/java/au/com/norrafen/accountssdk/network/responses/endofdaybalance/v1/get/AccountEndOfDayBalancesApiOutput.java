/*
 * Top-level end-of-day balances output that extends NabResponse and holds the response body, which
 * the constructor stores as a public final field.
 */
package au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountEndOfDayBalancesApiOutput extends NabResponse {
    public final AccountEndOfDayBalancesResponse accountEndOfDayBalancesResponse;

    public AccountEndOfDayBalancesApiOutput(AccountEndOfDayBalancesResponse response) {
        accountEndOfDayBalancesResponse = response;
    }
}
