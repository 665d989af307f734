/*
 * Asynchronous Retrofit callback that applies the same Connect rules as the executors: a response
 * must pass base validation and carry a SUCCESS status when it is a ConnectApiResponse. Otherwise
 * the envelope becomes the error cause.
 */
package au.com.norrafen.connect.sdk.core.network.retrofit;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallback;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class NabConnectRetrofitCallback<NetworkT, DomainT> extends RetrofitCallback<NetworkT, DomainT> {
    private final ConnectResponseHandler responseHandler = new ConnectResponseHandler();

    public NabConnectRetrofitCallback(Retrofit retrofit) {
        super(retrofit);
    }

    public NabConnectRetrofitCallback(Retrofit retrofit, NabListener<DomainT> nabListener) {
        super(retrofit, nabListener);
    }

    public NabConnectRetrofitCallback(Retrofit retrofit, NabListener<DomainT> nabListener, DomainMapper<NetworkT, DomainT> domainMapper) {
        super(retrofit, nabListener, domainMapper);
    }

    @Override
    protected boolean validateResponse(Response<NetworkT> response) {
        // The && short-circuit means the business check runs only when the base validation passes.
        return super.validateResponse(response) &&
                responseHandler.isBusinessSuccess(response);
    }

    @Override
    protected void populateErrorDetails(NabError.NabErrorBuilder<DomainT> errorBuilder, Response<NetworkT> response) throws IOException {
        // Only the cause is set here, and the base implementation is not invoked.
        responseHandler.populateErrorCause(errorBuilder, response);
    }
}
