/*
 * Runs a Retrofit call synchronously through the inherited executor and stores the mapped domain
 * object through the CacheManager. The object is stored under the class, request type, request id
 * and model ids given at construction. The parent's mapAndCacheResponse calls writeToCache only
 * after mapping has produced a non-null object, so the cache write always follows a successful,
 * validated response and comes before the result is returned.
 */
package au.com.norrafen.coreSdk.retrofit;

import au.com.norrafen.coreSdk.caching.CacheManager;

import retrofit2.Retrofit;

/**
 * <p> This factory facilitates requests that execute the Retrofit call on the current thread, and
 * caches the mapped result.
 */
public class RetrofitCachedCallExecutor<NetworkT, DomainT>
        extends RetrofitCallExecutor<NetworkT, DomainT> {
    private final CacheManager mCacheManager;
    private final Class        mClass;
    private final String       mRequestType;
    private final String       mRequestId;
    private final String[]     mModelIds;

    public RetrofitCachedCallExecutor(Retrofit retrofit,
                                      DomainMapper<NetworkT, DomainT> mapper,
                                      CacheManager cacheManager,
                                      Class clazz,
                                      String requestType,
                                      String requestId,
                                      String... modelIds) {
        super(retrofit, mapper);
        if (cacheManager == null) {
            throw new IllegalArgumentException("CacheManager cannot be null!");
        }
        // A mapper is required because the parent calls writeToCache only when mMapper is set, so
        // without one nothing would ever be cached; the checks come after super because Java
        // requires the super call first.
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
        // Any exception thrown here is caught by mapAndCacheResponse and returned as a CACHE
        // error, and the domain object is then not set on the result.
        mCacheManager.write(mClass, mRequestType, mRequestId, transformToCachable(response), mModelIds);
    }
}
