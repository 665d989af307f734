/*
 * Cache-writing variant of RetrofitCallExecutor. It keeps the cache manager, the class, the
 * request type, the request id and the model ids given at construction. Each writeToCache call
 * passes the object through transformToCachable and stores it with those values. Both constructors
 * reject a null CacheManager or DomainMapper with IllegalArgumentException. They differ only in
 * whether the ErrorResponseIdentifier is supplied by the caller or defaulted.
 */
package au.com.norrafen.coreSdk.retrofit.v2;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.network.DefaultErrorResponseIdentifier;
import au.com.norrafen.coreSdk.network.ErrorResponseIdentifier;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import retrofit2.Retrofit;

/**
 * Cache Ready network execution implementation for use with call executor.
 */

public class RetrofitResultCachedCallExecutor<NetworkT, DomainT> extends RetrofitCallExecutor<NetworkT, DomainT> {

    /**
     * Receives every cache write; non-null once construction succeeds.
     */
    private final CacheManager mCacheManager;
    private final String mRequestType;
    private final String mRequestId;
    /**
     * Raw Class handed to the cache manager unchanged.
     */
    private final Class mClass;
    /**
     * Varargs ids forwarded unchanged on each write; an empty array when none were passed.
     */
    private final String[] mModelIds;

    /**
     * Use this form to supply a custom ErrorResponseIdentifier. The clazz, requestType, requestId
     * and modelIds arguments are not checked for null.
     */
    public RetrofitResultCachedCallExecutor(Retrofit retrofit, DomainMapper<NetworkT, DomainT> domainMapper, @NonNull ErrorResponseIdentifier errorIdentifier, CacheManager cacheManager, Class clazz, String requestType, String requestId, String... modelIds) {
        super(retrofit, domainMapper, errorIdentifier);
        if(cacheManager == null) throw new IllegalArgumentException("CacheManager cannot be null!");
        if(domainMapper == null) throw new IllegalArgumentException("DomainMapper cannot be null!");
        this.mCacheManager = cacheManager;
        this.mRequestType = requestType;
        this.mRequestId = requestId;
        this.mClass = clazz;
        this.mModelIds = modelIds;
    }

    /**
     * Same as the other constructor, but it uses DefaultErrorResponseIdentifier.
     */
    public RetrofitResultCachedCallExecutor(Retrofit retrofit, DomainMapper<NetworkT, DomainT> domainMapper, CacheManager cacheManager, Class clazz, String requestType, String requestId, String... modelIds) {
        super(retrofit, domainMapper, new DefaultErrorResponseIdentifier());
        if(cacheManager == null) throw new IllegalArgumentException("CacheManager cannot be null!");
        if(domainMapper == null) throw new IllegalArgumentException("DomainMapper cannot be null!");
        this.mCacheManager = cacheManager;
        this.mRequestType = requestType;
        this.mRequestId = requestId;
        this.mClass = clazz;
        this.mModelIds = modelIds;
    }


    /**
     * Converts the object with transformToCachable and stores it using the keys fixed at
     * construction.
     */
    @Override
    protected void writeToCache(Object domainT) {
        mCacheManager.writeToCache(mClass,  mRequestType, mRequestId, transformToCachable(domainT), mModelIds);
    }
}
