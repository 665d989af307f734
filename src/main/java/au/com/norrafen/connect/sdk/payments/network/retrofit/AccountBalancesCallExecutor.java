/*
 * Extends a cached Retrofit call executor whose type parameters map a ConnectApiResponse holding a
 * string-to-string map into a map of AccountBalance. Its one override turns that mapped balance
 * map into the entries handed to the cache, and its constructor passes every cache setting
 * straight to the parent.
 */
package au.com.norrafen.connect.sdk.payments.network.retrofit;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectRetrofitCachedCallExecutor;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.cache.AccountBalancesCacheEntry;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Call executor that caches the mapped account balances
 */
class AccountBalancesCallExecutor
		extends NabConnectRetrofitCachedCallExecutor<ConnectApiResponse<Map<String, String>>, Map<String,
				AccountBalance>>
{

	/**
	 * Wraps the whole balance map in one AccountBalancesCacheEntry and returns it as a one-element
	 * list, so all balances are cached together as a single item. The cast checks only that the
	 * object is a Map; its key and value types are not checked here.
	 */
	@Override
	protected Collection<Cacheable> transformToCachable(final Object domainObject)
	{
		//noinspection unchecked
		final Map<String, AccountBalance> balances = (Map<String, AccountBalance>) domainObject;
		final List<Cacheable> cacheables = new ArrayList<>();
		cacheables.add(new AccountBalancesCacheEntry(balances));
		return cacheables;
	}

	/**
	 * Forwards all arguments unchanged to the parent; cachedItemMemberNames may be empty.
	 */
	AccountBalancesCallExecutor(final Retrofit retrofit,
	                            final DomainMapper<ConnectApiResponse<Map<String, String>>, Map<String,
			                            AccountBalance>> domainMapper,
	                            final CacheManager cacheManager, final Class cachedItemType,
	                            final String cachedItemALias, final String cachedItemCoreIdName,
	                            final String... cachedItemMemberNames)
	{
		super(retrofit, domainMapper, cacheManager, cachedItemType, cachedItemALias, cachedItemCoreIdName,
				cachedItemMemberNames);
	}

}
