/*
 * Holds the JSON for a balances request: a fixed base currency and the tokens of the accounts to
 * query.
 */
package au.com.norrafen.accountssdk.network.requests.balances.v1;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class AccountBalancesRequestBody {

    @SerializedName("baseCurrency")
    public final String baseCurrency;

    @SerializedName("accounts")
    public final AccountIdentifier[] accounts;

    /**
     * Package-private, so AccountBalancesRequest in the same package can build it.
     */
    AccountBalancesRequestBody(AccountIdentifier[] accouts) {
        // Every body built here asks for AUD; callers cannot choose another currency.
        baseCurrency = "AUD";
        this.accounts = accouts;
    }

    public static class AccountIdentifier {
        @SerializedName("accountToken")
        public final String accountToken;

        public AccountIdentifier(String identifier) {
            accountToken = identifier;
        }
    }
}
