/*
 * Adapts Retrofit's asynchronous Callback to a nullable NabListener. A valid response is mapped
 * (optionally from the whole Response), cached through writeToCache, and then reported with
 * onSuccess. An invalid response becomes an HTTP error, and a transport failure is classified as
 * SSL, NETWORK or GENERIC. A failed call may instead be retried by enqueueing a clone with this
 * same callback, so the mRetries count carries across attempts.
 */
package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitCallback<NetworkT, DomainT>
        extends BaseRetrofitCallHandler<NetworkT, DomainT>
        implements Callback<NetworkT> {

    /**
     * May be null; then failures are neither reported nor retried, though successful responses are
     * still mapped and cached.
     */
    protected final NabListener<DomainT> mListener;

    public RetrofitCallback(Retrofit retrofit, @Nullable final NabListener<DomainT> listener,
                            @Nullable DomainMapper<NetworkT, DomainT> mapper) {
        super(retrofit, mapper);
        mListener = listener;
    }

    /**
     * Create a request that forwards callbacks to the provided {@link NabListener}. When a network
     * response is received the {@code DomainT} object will <strong>NOT</strong> be mapped!
     *
     * @param listener Your {@link NabListener} to callback to after the response has been received
     */
    public RetrofitCallback(Retrofit retrofit, @Nullable final NabListener<DomainT> listener) {
        this(retrofit, listener, null);
    }

    /**
     * Create a request without a listener, so the caller is not notified. When a network response
     * is received the {@code DomainT} object will <strong>NOT</strong> be mapped!
     */
    public RetrofitCallback(Retrofit retrofit) {
        this(retrofit, null, null);
    }

    @Override
    public void onResponse(Call<NetworkT> call, Response<NetworkT> response) {
        // The success path runs even without a listener so that caching still happens.
        if (response.isSuccessful() && validateResponse(response)) {
            cacheAndNotifySuccess(call, response);
        } else if (mListener != null) {
            // Only reached when a listener exists, so an invalid response with no listener is
            // silently dropped.
            notifyFailure(call, response);
        }
    }

    private void cacheAndNotifySuccess(Call<NetworkT> call, Response<NetworkT> response) {

        DomainT domainObject;
        if (mMapper != null) {
            try {
                // A FullResponseDomainMapper receives the whole Response, for example to read
                // headers, while other mappers see only the body.
                if (mMapper instanceof FullResponseDomainMapper) {
                    domainObject = ((FullResponseDomainMapper<NetworkT, DomainT>) mMapper).map(response);
                } else {
                    domainObject = mMapper.map(response.body());
                }
                if (mMapper instanceof MetaDomainMapper) {
                    ((MetaDomainMapper) mMapper).updateMetaData(domainObject, response);
                }

            } catch (Exception ex) {
                // Mapping failure is reported as CONVERSION and stops here, so nothing is cached.
                NabError<DomainT> error =
                        new NabError.NabErrorBuilder<DomainT>().setErrorType(NabError.ErrorType.CONVERSION)
                                                               .setCause(ex)
                                                               .setServerDate(getHeaderDate(response))
                                                               .build();
                listenerOnError(call, error);
                return;
            }

            /*
             * Cache the new object if it is not null
             */
            if (domainObject != null) {
                try {
                    // A null domain object skips this write, yet success is still reported with
                    // null.
                    writeToCache(domainObject);
                } catch (Exception ex) {
                    NabError<DomainT> error =
                            new NabError.NabErrorBuilder<DomainT>().setErrorType(NabError.ErrorType.CACHE)
                                                                   .setCause(ex)
                                                                   .setServerDate(getHeaderDate(response))
                                                                   .build();
                    listenerOnError(call, error);
                    return;
                }
            }

            listenerOnSuccess(domainObject);
        } else {
            // With no mapper the listener always receives null, never the network body.
            listenerOnSuccess(null);
        }
    }

    private void notifyFailure(Call<NetworkT> call, Response<NetworkT> response) {
        try {
            NabError.NabErrorBuilder<DomainT> errorBuilder = new NabError.NabErrorBuilder<DomainT>()
                    .setErrorType(NabError.ErrorType.HTTP)
                    .setHttpStatusCode(response.code())
                    .setServerDate(getHeaderDate(response));

            populateErrorDetails(errorBuilder, response);
            listenerOnError(call, errorBuilder.build());
        } catch (Exception ex) {
            // If building the HTTP error throws, the call is treated as a failure instead, which
            // may retry it or report SSL, NETWORK or GENERIC.
            onFailure(call, ex);
        }
    }

    @Override
    public void onFailure(Call<NetworkT> call, Throwable throwable) {
        if (mListener != null) {
            NabError.NabErrorBuilder<DomainT> nabError = new NabError.NabErrorBuilder<>();
            nabError.setCause(throwable);
            // The clone is enqueued with this same instance, so later callbacks return here and
            // share mRetries and mListener.
            if (shouldRetryCall(call, throwable)) {
                mRetries++;
                call.clone().enqueue(this);
            } else {
                // SSL is tested before IOException because SSLHandshakeException is a subclass of
                // IOException.
                if (throwable instanceof SSLHandshakeException) {
                    listenerOnError(call, nabError.setErrorType(NabError.ErrorType.SSL).build());
                } else if (throwable instanceof IOException) {
                    listenerOnError(call, nabError.setErrorType(NabError.ErrorType.NETWORK).build());
                } else {
                    listenerOnError(call, nabError.setErrorType(NabError.ErrorType.GENERIC).build());
                }
            }
        }
    }

    private void listenerOnSuccess(DomainT domainObject) {
        if (mListener != null) {
            mListener.onSuccess(domainObject);
        }
    }

    private void listenerOnError(final Call<NetworkT> call, final NabError<DomainT> error) {
        // Errors are logged even when there is no listener to receive them.
        logRequestError(call, error);
        if (mListener != null) {
            mListener.onError(error);
        }
    }
}
