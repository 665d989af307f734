/*
 * Receives asynchronous Retrofit results through the inherited callback and caches each mapped
 * domain object through the CacheManager before the listener is told of success. The object is
 * stored under the class, request type, request id and model ids given at construction. The parent
 * calls writeToCache only when a mapper exists and it returned a non-null object, so a cache
 * failure reaches the listener as a CACHE error instead of onSuccess.
 */
package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.caching.CacheManager;

import retrofit2.Retrofit;

/**
 * This factory facilitates requests that cache network data when it is retrieved.
 */
public class RetrofitCachedCallback<NetworkT, DomainT> extends RetrofitCallback<NetworkT, DomainT> {
    private final CacheManager mCacheManager;
    private final Class        mClass;
    private final String       mRequestType;
    private final String       mRequestId;
    private final String[]     mModelIds;

    public RetrofitCachedCallback(Retrofit retrofit,
                                  @Nullable final NabListener<DomainT> listener,
                                  DomainMapper<NetworkT, DomainT> mapper,
                                  CacheManager cacheManager,
                                  Class clazz,
                                  String requestType,
                                  String requestId,
                                  String... modelIds) {
        super(retrofit, listener, mapper);
        if (cacheManager == null) {
            throw new IllegalArgumentException("CacheManager cannot be null!");
        }
        // A mapper is required because the parent skips caching entirely when mMapper is null.
        if (mapper == null) {
            throw new IllegalArgumentException("DomainMapper cannot be null!");
        }

        mCacheManager = cacheManager;
        mRequestType = requestType;
        mRequestId = requestId;
        mClass = clazz;
        mModelIds = modelIds;
    }

    @Override
    protected void writeToCache(Object response) {
        // This runs before listenerOnSuccess, so a throw here turns a successful response into an
        // onError call with a CACHE error.
        mCacheManager.write(mClass, mRequestType, mRequestId, transformToCachable(response), mModelIds);
    }
}
