/*
 * Cache entry holding one account's list of balances, keyed and ordered by the account token.
 */
package au.com.norrafen.accountssdk.domain.cache;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class AccountBalancesCacheEntry implements Cacheable<AccountBalancesCacheEntry> {
    public final String mAccountToken;
    public final List<AccountBalance> mAccountBalances;

    public AccountBalancesCacheEntry(String accountToken, List<AccountBalance> accountBalances) {
        mAccountToken = accountToken;
        mAccountBalances = accountBalances;
    }

    @NonNull
    @Override
    public String getModelId() {
        // The account token is the cache key, so a new entry for the same token has the same model
        // id; compareTo orders entries by this id lexicographically.
        return mAccountToken;
    }

    @Override
    public int compareTo(@NonNull AccountBalancesCacheEntry another) {
        return this.getModelId().compareTo(another.getModelId());
    }
}
