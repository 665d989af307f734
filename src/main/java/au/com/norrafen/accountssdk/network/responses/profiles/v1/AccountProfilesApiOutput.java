/*
 * Wraps the accounts payload in a subclass of the core SDK response type. The single field is
 * bound to the JSON key "accountsResponse" and is null when that key is missing.
 */
package au.com.norrafen.accountssdk.network.responses.profiles.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class AccountProfilesApiOutput extends NabResponse {

    @SerializedName("accountsResponse")
    private AccountsResponse mAccountsResponse;

    public AccountsResponse getAccountsResponse() {
        return mAccountsResponse;
    }

    public void setAccountsResponse(AccountsResponse accountsResponse) {
        mAccountsResponse = accountsResponse;
    }

}
