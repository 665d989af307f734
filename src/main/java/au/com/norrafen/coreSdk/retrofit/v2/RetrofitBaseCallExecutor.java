/*
 * Turns failed Retrofit calls into ApiResult values, and logs requests, for subclasses. An HTTP
 * error response goes through apiResultFailure: the error body is parsed with the Retrofit
 * instance's converter for ErrorResponse and passed to the ErrorResponseIdentifier, and the
 * resulting Error is paired with the status code and the server Date header. A thrown Throwable
 * goes through networkFailure, which classifies it into an ExceptionError with status code 0 and
 * no date. Both paths return results whose data is null. Logging reads the HTTP method and URL
 * from the call's request.
 */
package au.com.norrafen.coreSdk.retrofit.v2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.apiresult.Error;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorActionHint;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.coreSdk.api.v2.apiresult.ExceptionError;
import au.com.norrafen.coreSdk.network.DefaultErrorResponseIdentifier;
import au.com.norrafen.coreSdk.network.ErrorResponseIdentifier;
import au.com.norrafen.coreSdk.network.response.v2.ErrorResponse;
import au.com.norrafen.coreSdk.util.TextUtils;

import com.google.gson.JsonParseException;

import timber.log.Timber;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Date;

import javax.net.ssl.SSLException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class RetrofitBaseCallExecutor {

    /**
     * Header that getHeaderDate parses into the server date; OkHttp's Headers.getDate gives null
     * when the header is absent or unparseable.
     */
    protected static final String DATE_HEADER_NAME = "Date";

    /**
     * Supplies the response body converter used to parse error bodies into ErrorResponse.
     */
    private final Retrofit retrofit;
    /**
     * Maps a parsed ErrorResponse to the Error stored in the result.
     */
    private final ErrorResponseIdentifier errorIdentifier;

    /**
     * Builds a failure result from a received non-success response, holding the status code,
     * server date and parsed Error, with null data. If reading or converting the error body throws
     * IOException, the response is reported as a network failure instead, so the result carries
     * code 0 and an SSL or NETWORK error.
     */
    @NonNull
    protected final <NetworkT, DomainT> ApiResult<DomainT> apiResultFailure(@NonNull Call<NetworkT> call, @NonNull Response<NetworkT> response) {
        try {
            // Null when the response has no error body.
            Error err = getErrorDetails(response);
            Date dateHeader = getHeaderDate(response);
            return new ApiResult<>(response.code(), dateHeader, null, err);
        } catch (IOException ex) {
            return networkFailure(call, ex);
        }
    }

    /**
     * Code 0 marks that no HTTP response was obtained, and the date stays null because there are
     * no headers to read it from.
     */
    @NonNull
    protected final <NetworkT, DomainT> ApiResult<DomainT> networkFailure(@NonNull Call<NetworkT> call, @NonNull Throwable throwable) {
        Date dateHeader = null;
        Error err = mapThrowableToError(throwable);
        return new ApiResult<>(0, dateHeader, null, err);
    }

    /**
     * Returns null when the response, its headers or a parseable Date header is missing.
     */
    protected final <NetworkT> Date getHeaderDate(@Nullable Response<NetworkT> response) {
        Date serverDate = null;
        if (response != null) {
            Headers r = response.headers();
            if (r != null) {
                serverDate = r.getDate(DATE_HEADER_NAME);
            }
        }
        return serverDate;
    }

    protected final <NetworkT, DomainT> void logError(Call<NetworkT> call, ApiResult<DomainT> error) {
        String msg = TextUtils.toString(error);
        logManually(call, msg);
    }

    protected final <NetworkT> void logManually(Call<NetworkT> call, String msg) {
        String method = getRequestMethod(call);
        String url = getRequestUrl(call);
        // Logs at debug level under the NetworkLogger tag as method, a tab, the URL, then the
        // message on its own line.
        Timber.tag("NetworkLogger").d("%s \t %s\n%s", method, url, msg);
    }

    /**
     * Renders the throwable's toString followed by one tab-indented line per stack frame of that
     * throwable only, so its causes are not included. A null throwable yields the text "null".
     */
    protected final String prettifyThrowable(@Nullable Throwable t) {
        String result = "null";
        if (t != null) {
            StringBuilder sb = new StringBuilder(t.toString());
            for (StackTraceElement str : t.getStackTrace()) {
                sb.append('\n');
                sb.append('\t');
                sb.append(str.toString());
            }
            result = sb.toString();
        }

        return result;
    }

    public RetrofitBaseCallExecutor(@NonNull Retrofit retrofit) {
        // Uses DefaultErrorResponseIdentifier to map error bodies.
        this(retrofit, new DefaultErrorResponseIdentifier());
    }

    public RetrofitBaseCallExecutor(@NonNull Retrofit retrofit, @NonNull ErrorResponseIdentifier errorIdentifier) {
        this.retrofit = retrofit;
        this.errorIdentifier = errorIdentifier;
    }

    /**
     * SSLException is tested before IOException because it is a subclass of IOException; anything
     * else, runtime exceptions included, becomes GENERIC. For example, a SocketTimeoutException
     * maps to NETWORK. A null message becomes empty, so the error's message is never null.
     */
    private ExceptionError mapThrowableToError(Throwable t) {
        ErrorType type = (t instanceof SSLException)
                ? ErrorType.SSL.INSTANCE
                : ((t instanceof IOException)
                ? ErrorType.NETWORK.INSTANCE
                : ErrorType.GENERIC.INSTANCE);
        String message = t.getMessage();
        if (message == null) {
            message = "";
        }
        return new ExceptionError(type, type.getDefaultErrorId(), message, ErrorActionHint.NONE, t);
    }

    /**
     * Returns null when there is no error body. An IOException from the converter propagates, so
     * apiResultFailure can fall back to networkFailure. A JsonParseException from a malformed body
     * becomes a CONVERSION error instead.
     */
    private <NetworkT> Error getErrorDetails(Response<NetworkT> response) throws IOException {
        Error er = null;
        ResponseBody body = response.errorBody();
        if (body != null) {
            Converter<ResponseBody, ? extends ErrorResponse> converter =
                    retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);

            try {
                ErrorResponse errResp = converter.convert(body);
                er = errorIdentifier.getError(errResp);
            } catch (IOException ex) {
                // Propagates read failures to the caller rather than reporting them as conversion
                // errors.
                throw ex;
            } catch (JsonParseException ex) {
                String message = ex.getMessage();
                er = new ExceptionError(ErrorType.CONVERSION.INSTANCE, ErrorType.CONVERSION.INSTANCE.getDefaultErrorId(), message == null ? "" : message, ErrorActionHint.NONE, ex);
            }
        }

        return er;
    }

    /**
     * Falls back to "UNK" when the request or its method is unavailable.
     */
    private <NetworkT> String getRequestMethod(Call<NetworkT> call) {
        String method = "UNK";
        Request request = call.request();
        if (request != null && request.method() != null) method = request.method();
        return method;
    }

    /**
     * Falls back to a fixed message when the request or its URL is unavailable.
     */
    private <NetworkT> String getRequestUrl(Call<NetworkT> call) {
        String url = "URL not resolved";
        Request request = call.request();
        if (request != null && request.url() != null) url = request.url().toString();
        return url;
    }
}
