/*
 * Wraps a map of account balances so it can be stored through the core caching layer. Every
 * instance reports the same model id, the class's simple name, and compares equal to every other
 * instance.
 */
package au.com.norrafen.connect.sdk.payments.domain.cache;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.Map;

public class AccountBalancesCacheEntry implements Cacheable<AccountBalancesCacheEntry>
{
    public final Map<String, AccountBalance> accountBalanceMap;

    public AccountBalancesCacheEntry(final Map<String, AccountBalance> input)
    {
        this.accountBalanceMap = input;
    }

    @Override
    @NonNull
    public String getModelId()
    {
        return AccountBalancesCacheEntry.class.getSimpleName();
    }

    @Override
    public int compareTo(@NonNull final AccountBalancesCacheEntry o)
    {
        // Always 0, so ordering never tells two entries apart, whatever their balances.
        return 0;
    }


}
