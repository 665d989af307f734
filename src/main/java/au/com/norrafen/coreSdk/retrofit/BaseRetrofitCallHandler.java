/*
 * Shared base for Retrofit call handlers that map a network type to a domain type. It parses an
 * error response body into a domain object and a NabResponse on an error builder. It allows one
 * silent retry when the exception message matches certain connection failures, reads the Date
 * header, wraps results as Cacheable items, and logs requests with their method and URL.
 * Subclasses hold the retry state and override the caching and validation hooks.
 */
package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.TextUtils;

import support.log.Logger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Handles the common functionality of a network call, such as populating the error object
 * and deciding whether a failed call should be retried.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseRetrofitCallHandler<NetworkT, DomainT> {
    /**
     * shouldRetryCall refuses once mRetries reaches this value, so with 1 a call gets at most one
     * retry.
     */
    protected static final int MAX_RETRY_LIMIT = 1;
    protected static final String DATE_HEADER_NAME = "Date";

    protected final Retrofit mRetrofit;
    protected final DomainMapper<NetworkT, DomainT> mMapper;
    /**
     * Only compared against MAX_RETRY_LIMIT here; nothing in this class increments it.
     */
    protected int mRetries;

    public BaseRetrofitCallHandler(Retrofit retrofit, DomainMapper<NetworkT, DomainT> mapper) {
        mRetrofit = retrofit;
        mMapper = mapper;
    }

    /**
     * Empty hook that subclasses override to cache a result.
     */
    protected void writeToCache(Object result) {}

    /**
     * Populates the error details from the error body if found
     */
    protected void populateErrorDetails(NabError.NabErrorBuilder<DomainT> errorBuilder,
                                     Response<NetworkT> response) throws IOException {
        // Attempt to parse the response as a NabResponse
        Class apiResponseType = null == mMapper || null == mMapper.getApiResponseType()
                ? NabResponse.class
                : mMapper.getApiResponseType();

        // Parses the error body with the converter for the mapper's response type, or for
        // NabResponse when there is no mapper or it names no type.
        Object transformErrorBody = mRetrofit.responseBodyConverter(apiResponseType, new Annotation[0]).convert(response.errorBody());

        // Stays null when there is no mapper or mapping throws, and the builder then gets a null
        // domain response.
        DomainT domainResponse = null;
        if (mMapper != null) {
            try {
                domainResponse = mMapper.map((NetworkT) transformErrorBody);
            } catch (Exception e) {
                // Can't map to the domain object
            }
        }
        errorBuilder.setResponse(domainResponse);

        // A copy of the parsed body is attached only when the body parsed as a NabResponse.
        if (transformErrorBody instanceof NabResponse) {
            errorBuilder.setNabResponse(new NabResponse((NabResponse) transformErrorBody));
        }
    }

    /**
     * A common method which checks if the response is successful or not.
     */
    @CallSuper protected boolean validateResponse(Response<NetworkT> response) {
        // Accepts every response by default; because of @CallSuper, overrides must call this.
        return true;
    }

    protected boolean shouldRetryCall(Call<NetworkT> call, Throwable t) {
        // With mRetries at 1, this returns false before any message is checked.
        if (mRetries >= MAX_RETRY_LIMIT) {
            return false;
        }

        // Decided only by case-insensitive substrings of the exception message; a null message
        // never matches.
        boolean shouldRetry =
                isUnexpectedEndOfStream(t)
                        || isConnectionTimedOut(t)
                        || isBrokenPipe(t)
                        || isConnectionReset(t);

        if (shouldRetry) {
            logRequest(call, "Silently retrying call due to " + NabError.prettifyThrowable(t));
        }

        return shouldRetry;
    }

    @VisibleForTesting
    boolean isUnexpectedEndOfStream(Throwable t) {
        return t.getMessage() != null && TextUtils.containsIgnoreCase(t.getMessage(), "unexpected end of stream on");
    }

    @VisibleForTesting
    boolean isConnectionTimedOut(Throwable t) {
        return t.getMessage() != null && TextUtils.containsIgnoreCase(t.getMessage(), "I/O error during system call, Connection timed out");
    }

    @VisibleForTesting
    boolean isBrokenPipe(Throwable t) {
        return t.getMessage() != null && TextUtils.containsIgnoreCase(t.getMessage(), "I/O error during system call, Broken pipe");
    }

    @VisibleForTesting
    boolean isConnectionReset(Throwable t) {
        return t.getMessage() != null && TextUtils.containsIgnoreCase(t.getMessage(), "I/O error during system call, Connection reset by peer");
    }

    @Nullable
    protected Date getHeaderDate(Response<NetworkT> response) {
        if (response != null) {
            // OkHttp returns null when the Date header is absent or can't be parsed.
            return response.headers().getDate(DATE_HEADER_NAME);
        }
        return null;
    }

    protected Collection<Cacheable> transformToCachable(Object result) {
        List<Cacheable> results = new ArrayList<>();
        // A collection is unpacked element by element, and anything else is wrapped as a single
        // item. Each element must be Cacheable or the cast throws. A null result becomes a
        // one-element list holding null.
        if (result instanceof  Collection) {
            for (Object object : (Collection) result) {
                results.add((Cacheable) object);
            }
        } else {
            results.add((Cacheable) result);
        }
        return results;
    }

    static <NetworkT, DomainT> void logRequestError(@NonNull Call<NetworkT> call,
                                                           @NonNull NabError<DomainT> error) {
        logRequest(call, TextUtils.toString(error));
    }

    static <NetworkT> void logRequest(@NonNull Call<NetworkT> call, @NonNull String message) {
        String method = getRequestMethod(call);
        String url = getRequestUrl(call);
        // Logs the method, a tab and the URL, then the message on the next line.
        Logger.getLogger("NetworkLogger")
                .info("%s \t %s\n%s", method, url, message);
    }

    private static <NetworkT> String getRequestMethod(@NonNull Call<NetworkT> call) {
        // Falls back to UNK when the call has no request.
        if (call.request() != null) {
            return call.request().method();
        }

        return "UNK";
    }

    private static <NetworkT> String getRequestUrl(@NonNull Call<NetworkT> call) {
        // Falls back to a fixed placeholder when the call has no request or URL.
        if (call.request() != null && call.request().url() != null) {
            return call.request().url().toString();
        }

        return "URL not resolved";
    }
}
