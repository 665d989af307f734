package au.com.norrafen.accountssdk.network.responses.list.v13;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Accounts API Output to fetch Accounts from Api.
 */
public class AccountsApiOutput extends NabResponse {

    /**
     * Null when the body has no "accountsResponse" object. Callers must check it before reaching
     * the account list, because no getter here supplies a default.
     */
    @SerializedName("accountsResponse")
    private AccountsResponse accountsResponse;

    /**
     * Deserialized by the Gson when parsing Api Response.
     */
    @SuppressWarnings("WeakerAccess")
    public AccountsApiOutput() {
    }

    /**
     * Get Accounts Response from the Api Output.
     * @return Accounts Response
     */
    public AccountsResponse getAccountsResponse() {
        return accountsResponse;
    }

    /**
     * Set Accounts Response in the Api Output.
     * @param accountsResponse Accounts Response
     */
    public void setAccountsResponse(AccountsResponse accountsResponse) {
        this.accountsResponse = accountsResponse;
    }
}
