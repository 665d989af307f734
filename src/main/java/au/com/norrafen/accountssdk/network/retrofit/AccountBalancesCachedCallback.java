/*
 * Builds cached Retrofit callbacks whose result maps account keys to lists of balances, and turns
 * that result into cache entries for the cache manager. There are three factories, each fixing the
 * response type: one for the v8 response, a generic one for any NabResponse, and one for the v1
 * response. Each factory passes its arguments through the private constructor to the parent
 * callback.
 */
package au.com.norrafen.accountssdk.network.retrofit;

import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.cache.AccountBalancesCacheEntry;
import au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

class AccountBalancesCachedCallback<T extends NabResponse> extends RetrofitCachedCallback<T, Map<String, List<AccountBalance>>> {

	private AccountBalancesCachedCallback(Retrofit retrofit, @Nullable NabListener<Map<String, List<AccountBalance>>> listener, DomainMapper<T, Map<String, List<AccountBalance>>> domainMapper, CacheManager cacheManager, Class cacheKeyClass, String cacheKey, String accountToken, String... accountNumbers) {
		super(retrofit, listener, domainMapper, cacheManager, cacheKeyClass, cacheKey, accountToken, accountNumbers);
	}

	/**
	 * Casts the domain object without a check, so anything other than a map of balance lists
	 * throws ClassCastException. Each map entry becomes one AccountBalancesCacheEntry keyed by the
	 * entry's key. A map with two account keys yields two entries, and an empty map yields an
	 * empty list, in the map's iteration order.
	 */
	@Override
	protected Collection<Cacheable> transformToCachable(Object domainBaseEntity) {
		Map<String, List<AccountBalance>> mappedBalances = (Map<String, List<AccountBalance>>) domainBaseEntity;
		// Sized to the map because exactly one entry is added per key.
		List<Cacheable> cacheEntries = new ArrayList<Cacheable>(mappedBalances.size());

		Set<Map.Entry<String, List<AccountBalance>>> balanceMappedBalance = mappedBalances.entrySet();

		for (Map.Entry<String, List<AccountBalance>> accountBalanceEntry : balanceMappedBalance) {
			cacheEntries.add(new AccountBalancesCacheEntry(accountBalanceEntry.getKey(), accountBalanceEntry.getValue()));
		}

		return cacheEntries;
	}

	/**
	 * Factory for the v8 response; signature fills the accountToken slot and the trailing strings
	 * become the account numbers.
	 */
	public static AccountBalancesCachedCallback<AccountBalancesApiOutput> create(Retrofit retrofit, @Nullable NabListener<Map<String, List<AccountBalance>>> listener, DomainMapper<AccountBalancesApiOutput, Map<String, List<AccountBalance>>> domainMapper, CacheManager cacheManager, Class cacheKeyClass, String cacheKey, String signature, String... accountNumbers) {
		return new AccountBalancesCachedCallback<AccountBalancesApiOutput>(retrofit, listener, domainMapper, cacheManager, cacheKeyClass, cacheKey, signature, accountNumbers);
	}

	/**
	 * Generic factory for any NabResponse subtype; the plain array is handed to the varargs
	 * constructor as is.
	 */
	public static <T extends NabResponse> AccountBalancesCachedCallback<T> createV2(Retrofit retrofit, NabListener<Map<String, List<AccountBalance>>> listener, DomainMapper<T, Map<String, List<AccountBalance>>> domainMapper, CacheManager cacheManager, Class cacheKeyClass, String cacheKey, String signature, String[] accountNumbers) {
		return new AccountBalancesCachedCallback<T>(retrofit, listener, domainMapper, cacheManager, cacheKeyClass, cacheKey, signature, accountNumbers);
	}

	/**
	 * Arguments sit one slot earlier than the constructor's: the Class fills cacheKeyClass,
	 * signature fills cacheKey and mobileHash fills accountToken, so no account numbers are
	 * passed.
	 */
	public static AccountBalancesCachedCallback<au.com.norrafen.accountssdk.network.responses.balances.v1.get.AccountBalancesApiOutput> createV1(Retrofit retrofit, NabListener<Map<String, List<AccountBalance>>> listener, au.com.norrafen.accountssdk.network.mappers.accountbalance.v1.get.AccountBalancesMapper accountBalancesMapper, CacheManager accountBalanceCacheManager, Class cacheKey, String signature, String mobileHash) {
		return new AccountBalancesCachedCallback<au.com.norrafen.accountssdk.network.responses.balances.v1.get.AccountBalancesApiOutput>(retrofit, listener, accountBalancesMapper, accountBalanceCacheManager, cacheKey, signature, mobileHash);
	}

}
