/*
 * Runs a Retrofit call through the inherited cached-call executor and, once the mapper has turned
 * the response into a map from key to balance list, splits that map so each key keeps its own
 * cache entry. The constructor only forwards every argument to the parent unchanged. The parent
 * calls transformToCachable with the mapped result.
 */
package au.com.norrafen.accountssdk.network.retrofit;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.cache.AccountBalancesCacheEntry;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Synchronous twin of AccountBalancesCachedCallback: runs the call on the current thread and
 * caches each entry of the mapped balance map as its own AccountBalancesCacheEntry.
 */
class CachedBalanceCallExecutor<T> extends RetrofitCachedCallExecutor<T, Map<String, List<AccountBalance>>> {

    CachedBalanceCallExecutor(Retrofit retrofit, DomainMapper<T, Map<String, List<AccountBalance>>> mapper,
                              CacheManager cacheManager, Class clazz, String requestType, String cacheKey,
                              String... modelIds) {
        super(retrofit, mapper, cacheManager, clazz, requestType, cacheKey, modelIds);
    }

    @Override
    protected Collection<Cacheable> transformToCachable(Object domainBaseEntity) {
        // The argument is the mapper's output, so this cast holds only while the mapper produces
        // this map type; a non-Map value throws ClassCastException here.
        Map<String, List<AccountBalance>> mappedBalances = (Map<String, List<AccountBalance>>) domainBaseEntity;
        // Sized to the map because exactly one entry is made per key; an empty map yields an empty
        // collection, so nothing is cached.
        List<Cacheable> cacheEntries = new ArrayList<Cacheable>(mappedBalances.size());
        for (Map.Entry<String, List<AccountBalance>> entry : mappedBalances.entrySet()) {
            // Example: {"A": [b1, b2], "B": []} gives two entries, one holding both balances for
            // "A" and one holding an empty list for "B".
            cacheEntries.add(new AccountBalancesCacheEntry(entry.getKey(), entry.getValue()));
        }
        return cacheEntries;
    }
}
