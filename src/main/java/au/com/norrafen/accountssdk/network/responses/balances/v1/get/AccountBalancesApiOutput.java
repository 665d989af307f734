/*
 * Serves as the Gson target for a balances call: the accountBalancesResponse key fills the one
 * private field, and the rest comes from the NabResponse base.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class AccountBalancesApiOutput extends NabResponse {
    @SerializedName("accountBalancesResponse")
    private AccountBalancesResponse mAccountBalancesResponse;

    /**
     * Returns null when the key was absent from the reply.
     */
    public AccountBalancesResponse getAccountBalancesResponse() {
        return mAccountBalancesResponse;
    }

    public void setAccountBalancesResponse(AccountBalancesResponse accountBalancesResponse) {
        this.mAccountBalancesResponse = accountBalancesResponse;
    }
}
