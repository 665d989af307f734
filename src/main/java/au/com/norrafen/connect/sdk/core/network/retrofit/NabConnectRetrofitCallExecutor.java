/*
 * Uncached Retrofit call executor that adds the Connect business-status check to response
 * validation. On failure it attaches a ConnectApiResponse body as the error cause through a
 * ConnectResponseHandler.
 */
package au.com.norrafen.connect.sdk.core.network.retrofit;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class NabConnectRetrofitCallExecutor<NetworkT, DomainT> extends RetrofitCallExecutor<NetworkT, DomainT> {
    private final ConnectResponseHandler responseHandler = new ConnectResponseHandler();

    public NabConnectRetrofitCallExecutor(Retrofit retrofit, DomainMapper<NetworkT, DomainT> domainMapper) {
        super(retrofit, domainMapper);
    }

    public NabConnectRetrofitCallExecutor(Retrofit retrofit) {
        super(retrofit);
    }

    @Override
    protected boolean validateResponse(Response<NetworkT> response) {
        // The business status is checked only after the base validation succeeds, because of the
        // && short-circuit.
        return super.validateResponse(response) &&
                responseHandler.isBusinessSuccess(response);
    }

    @Override
    protected void populateErrorDetails(NabError.NabErrorBuilder<DomainT> errorBuilder, Response<NetworkT> response) throws IOException {
        // Only the cause is set here, and the base implementation is not invoked.
        responseHandler.populateErrorCause(errorBuilder, response);
    }
}
