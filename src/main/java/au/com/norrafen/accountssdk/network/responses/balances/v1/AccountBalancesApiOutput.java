/*
 * Wraps a balances reply in an object that extends NabResponse and adds one public field for the
 * response body.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountBalancesApiOutput extends NabResponse {
    public AccountBalancesResponse accountBalancesResponse;
}
