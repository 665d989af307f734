package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <p> This factory facilitates executing a Retrofit call on the current thread. NO CALLBACKs
 * are received. Instead, the results are returned back when execution is complete via {@link NabError}
 *
 * <p> NOTE: Do not use this on the UI thread as it forces a synchronous network call.
 */
public class RetrofitCallExecutor<NetworkT, DomainT> extends BaseRetrofitCallHandler<NetworkT, DomainT> {
    /**
     * Builds this executor using the provided {@link DomainMapper}. If the network response does not
     * need to be mapped to a different Domain object (usually not a good idea with Retrofit POJOs)
     * then null is appropriate.
     */
    public RetrofitCallExecutor(Retrofit retrofit, @Nullable DomainMapper<NetworkT, DomainT> mapper) {
        super(retrofit, mapper);
    }

    /**
     * Builds this executor with no mapper, so no domain object will be set on the result.
     */
    public RetrofitCallExecutor(Retrofit retrofit) {
        this(retrofit, null);
    }

    /**
     * Call this method to execute the provided {@link retrofit2.Call} object.
     *
     * @param call The Retrofit 2 call object that returns the desired Network POJO
     * @return A {@link NabError} describing the outcome. The <code>DomainT</code> response is only
     *          set for a successful, mapped request.
     */
    public NabError<DomainT> execute(Call<NetworkT> call) {
        Response<NetworkT> response;
        try {
            response = call.execute();
        } catch (IOException ex) {
            NabError<DomainT> error = handleCallFailure(call, ex);
            logRequestError(call, error);
            return error;
        }

        if (response.isSuccessful() && validateResponse(response)) {
            return mapAndCacheResponse(call, response);
        } else {
            NabError<DomainT> error = buildHttpError(call, response);
            logRequestError(call, error);
            return error;
        }
    }

    /**
     * <p>Maps the response to the required domain object <code>DomainT</code> if a mapper is present.
     *    If a mapper is not present, no domain object is set.
     * <p>If the <code>DomainT</code> object was successfully created, it is cached.
     */
    @VisibleForTesting
    NabError<DomainT> mapAndCacheResponse(Call<NetworkT> call, Response<NetworkT> response) {
        NabError.NabErrorBuilder<DomainT> errorBuilder = new NabError.NabErrorBuilder<DomainT>()
            .setErrorType(NabError.ErrorType.NONE)
            .setServerDate(getHeaderDate(response));

        if (response.body() instanceof NabResponse) {
            NabResponse nabResponse = (NabResponse)response.body();
            errorBuilder.setNabResponse(new NabResponse(nabResponse));
        }

        if (mMapper != null) {
            DomainT domainObject;
            try {
                if (mMapper instanceof FullResponseDomainMapper) {
                    domainObject = ((FullResponseDomainMapper<NetworkT, DomainT>) mMapper).map(response);
                } else {
                    domainObject = mMapper.map(response.body());
                }
                if (mMapper instanceof MetaDomainMapper) {
                    ((MetaDomainMapper) mMapper).updateMetaData(domainObject, response);
                }
            } catch (Exception ex) {
                errorBuilder.setErrorType(NabError.ErrorType.CONVERSION).setCause(ex);
                NabError<DomainT> error = errorBuilder.build();
                logRequestError(call, error);
                return error;
            }

            if (domainObject != null) {
                try {
                    writeToCache(domainObject);
                    errorBuilder.setResponse(domainObject);
                } catch (Exception ex) {
                    errorBuilder.setErrorType(NabError.ErrorType.CACHE).setCause(ex);
                    NabError<DomainT> error = errorBuilder.build();
                    logRequestError(call, error);
                    return error;
                }
            }
        }

        return errorBuilder.build();
    }

    @VisibleForTesting NabError<DomainT> buildHttpError(Call<NetworkT> call,
                                                        Response<NetworkT> response) {
        try {
            NabError.NabErrorBuilder<DomainT> errorBuilder = new NabError.NabErrorBuilder<DomainT>()
                .setErrorType(NabError.ErrorType.HTTP)
                .setHttpStatusCode(response.code())
                .setServerDate(getHeaderDate(response));

            populateErrorDetails(errorBuilder, response);
            return errorBuilder.build();
        } catch (IOException ioEx) {
            return handleCallFailure(call, ioEx);
        }
    }

    @VisibleForTesting
    NabError<DomainT> handleCallFailure(Call<NetworkT> call, Throwable throwable) {
        if (shouldRetryCall(call, throwable)) {
            // A Call can only be executed once, so retry with a clone.
            mRetries++;
            return execute(call.clone());
        }

        NabError.NabErrorBuilder errorBuilder = new NabError.NabErrorBuilder<>();
        errorBuilder.setCause(throwable);

        if (throwable instanceof SSLHandshakeException) {
            errorBuilder.setErrorType(NabError.ErrorType.SSL);
        } else if (throwable instanceof IOException) {
            errorBuilder.setErrorType(NabError.ErrorType.NETWORK);
        } else {
            errorBuilder.setErrorType(NabError.ErrorType.GENERIC);
        }

        return errorBuilder.build();
    }
}
