/*
 * Holds the list of AccountDto records found under the JSON key "accounts". The getter returns the
 * stored list directly, and it may be null.
 */
package au.com.norrafen.accountssdk.network.responses.profiles.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsResponse {

    @SerializedName("accounts")
    private List<AccountDto> mAccounts;

    public List<AccountDto> getAccounts() {
        return mAccounts;
    }

    public void setAccounts(List<AccountDto> accounts) {
        mAccounts = accounts;
    }

}
