/*
 * Holds the accounts list that Gson reads from the accounts key.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountBalancesResponse {
    @SerializedName("accounts")
    private List<AccountWithBalancesDto> mAccounts;

    /**
     * Replaces a null list with an empty one and stores it, so callers can iterate without a null
     * check and any additions stay on this object.
     */
    public List<AccountWithBalancesDto> getAccounts() {
        if (mAccounts == null) {
            mAccounts = new ArrayList<>();
        }
        return mAccounts;
    }

    public void setAccounts(List<AccountWithBalancesDto> accounts) {
        mAccounts = accounts;
    }
}
