/*
 * Cached Retrofit call executor that adds the Connect business-status check to response
 * validation. On failure it attaches the Connect envelope as the error cause, delegating both
 * steps to a ConnectResponseHandler.
 */
package au.com.norrafen.connect.sdk.core.network.retrofit;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallExecutor;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class NabConnectRetrofitCachedCallExecutor<NetworkT, DomainT> extends RetrofitCachedCallExecutor<NetworkT, DomainT> {
    private final ConnectResponseHandler responseHandler = new ConnectResponseHandler();

    public NabConnectRetrofitCachedCallExecutor(Retrofit retrofit, DomainMapper<NetworkT, DomainT> domainMapper, CacheManager cacheManager, Class cacheType, String cacheKeyNamespace, String cacheKey1, String... additionalCacheParams) {
        super(retrofit, domainMapper, cacheManager, cacheType, cacheKeyNamespace, cacheKey1, additionalCacheParams);
    }

    @Override
    protected boolean validateResponse(Response<NetworkT> response) {
        // The check short-circuits, so the business status is examined only when the base
        // validation has already passed.
        return super.validateResponse(response) &&
                responseHandler.isBusinessSuccess(response);
    }

    @Override
    protected void populateErrorDetails(NabError.NabErrorBuilder<DomainT> errorBuilder, Response<NetworkT> response) throws IOException {
        // Only the cause is set here, and the base implementation is not invoked.
        responseHandler.populateErrorCause(errorBuilder, response);
    }
}
