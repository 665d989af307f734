package au.com.norrafen.connect.error;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;

/**
 * Map errors from their generic type to their categorized type to be dispatched to the {@link ErrorHandler}.
 */
public final class ErrorMapper {

    /**
     * Create a category of error and invoke the correct handler method.
     *
     * @param nabError The error to map to an error category.
     * Will call the corresponding error callback on the ErrorHandler.
     */
    public static void handle(NabError nabError, ErrorHandler handler) {
        // Categorizing first means a null error becomes UNKNOWN_ERROR and reaches onGenericError
        // as null.
        dispatch(nabError, categorize(nabError), handler);
    }

    /**
     * Dispatches the nabError parameter to the error handler callback
     * that matches the given error category.
     * <p>
     * See {@link au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType}
     *
     * @param nabError The error to pass to the handler.
     * @param errorCategory The category for the type of error we are handling.
     * @param handler The callback that handles the error.
     */
    @VisibleForTesting
    static void dispatch(NabError nabError, ErrorCategory errorCategory, ErrorHandler handler){
        // UNKNOWN and GENERIC share onGenericError, and SESSION and NABC_SESSION share
        // onSessionError. A null category throws NullPointerException at this switch.
        switch(errorCategory){
            case UNKNOWN_ERROR:
                handler.onGenericError(nabError);
                break;
            case GENERIC_ERROR:
                handler.onGenericError(nabError);
                break;
            case TIMEOUT_ERROR:
                handler.onTimeoutError(nabError);
                break;
            case INTERNAL_SERVER_ERROR:
                handler.onInternalServerError(nabError);
                break;
            case INVALID_USER_ERROR:
                handler.onInvalidUser(nabError);
                break;
            case USER_UNAUTHORIZED_ERROR:
                handler.onUserUnauthorized(nabError);
                break;
            case SESSION_ERROR:
            case NABC_SESSION_ERROR:
                handler.onSessionError(nabError);
                break;
            case CONCURRENT_USER_ERROR:
                handler.onConcurrentUser(nabError);
                break;
            case CONVERSION_ERROR:
                handler.onConversionError(nabError);
                break;
            case SSL_ERROR:
                handler.onSslError(nabError);
                break;
        }
    }

    /**
     * Create a category of error by inspecting the error's properties.
     *
     * @param nabError The error to map to an error category.
     * @return ErrorCategory The created category based on the parameter's properties.
     */
    @NonNull
    public static ErrorCategory categorize(NabError nabError) {
        ErrorCategory mappedErrorCategory = ErrorCategory.UNKNOWN_ERROR;

        if (nabError == null) {
            return mappedErrorCategory;
        }
        // The SSL check runs before the type switch, so an error it flags becomes SSL_ERROR
        // whatever its type.
        if (NabErrorChecks.isSslError(nabError)) {
            mappedErrorCategory = ErrorCategory.SSL_ERROR;
        } else {
            // A null type leaves UNKNOWN_ERROR. So do types with no case below, NONE among them.
            if (nabError.getErrorType() != null) {
                switch (nabError.getErrorType()) {
                    case NETWORK:
                        boolean isSessionTimeoutTimeout = NabErrorChecks.isTimeout(nabError);
                        mappedErrorCategory = isSessionTimeoutTimeout ? ErrorCategory.TIMEOUT_ERROR : ErrorCategory.GENERIC_ERROR;
                        break;
                    case HTTP:
                        mappedErrorCategory = ErrorCategory.GENERIC_ERROR;

                        // The first matching check wins. For example, an error that matches both
                        // the 443/2188 code and isUnauthorized becomes SESSION_ERROR, not
                        // NABC_SESSION_ERROR. An HTTP error matching none of the checks stays
                        // GENERIC_ERROR.
                        if (NabErrorChecks.hasCode443Or2188(nabError)) { mappedErrorCategory = ErrorCategory.SESSION_ERROR; }
                        else if (NabErrorChecks.isUnauthorized(nabError)) { mappedErrorCategory = ErrorCategory.NABC_SESSION_ERROR; }
                        else if (NabErrorChecks.isServerError(nabError)) { mappedErrorCategory = ErrorCategory.INTERNAL_SERVER_ERROR; }
                        else if (NabErrorChecks.isRetryableError(nabError)) { mappedErrorCategory = ErrorCategory.INVALID_USER_ERROR; }
                        else if (NabErrorChecks.hasStatusApi449(nabError)) { mappedErrorCategory = ErrorCategory.USER_UNAUTHORIZED_ERROR; }
                        else if (NabErrorChecks.hasStatusApi452(nabError)) { mappedErrorCategory = ErrorCategory.CONCURRENT_USER_ERROR; }
                        break;
                    case CONVERSION:
                        mappedErrorCategory = ErrorCategory.CONVERSION_ERROR;
                        break;
                    case GENERIC:
                        mappedErrorCategory = ErrorCategory.GENERIC_ERROR;
                        break;
                    case CACHE:
                        mappedErrorCategory = ErrorCategory.GENERIC_ERROR;
                        break;
                    case SSL:
                        mappedErrorCategory = ErrorCategory.SSL_ERROR;
                        break;
                }
            }
        }

        return mappedErrorCategory;
    }

    /**
     * Either a session-error or ssl-error is raised for the given nabError from an API call,
     * invoke the error handler callback as appropriate.
     *
     * @param nabError        The error to map to an error category.
     * - Will have a corresponding callback on the ErrorHandler.
     * @return indicates that the session or ssl error was dispatched, false otherwise.
     */
    public static boolean handleSessionOrSslError(@NonNull NabError nabError, @NonNull ErrorHandler errorHandler) {
        // nabError must be non-null because its type is read directly. A NONE type skips
        // categorizing and returns false.
        if (nabError.getErrorType() != NabError.ErrorType.NONE) {
            ErrorCategory errorCategory = categorize(nabError);

            // Only NABC_SESSION_ERROR and SSL_ERROR are dispatched. SESSION_ERROR from the
            // 443/2188 check returns false and reaches no handler here.
            switch (errorCategory) {
                case NABC_SESSION_ERROR:
                    dispatch(nabError, errorCategory, errorHandler);
                    return true;
                case SSL_ERROR:
                    dispatch(nabError, errorCategory, errorHandler);
                    return true;
            }
        }

        return false;
    }

    /**
     * An SSL error occurs for the given ApiResult from an API call,
     * invoke the error handler callback as appropriate.
     *
     * @param apiResult       The result to check for an error - will dispatch to the provided handler if an SSL error is discovered.
     * - Will call the corresponding callback on the provided handler.
     * @return true if an SSL error was found and dispatched, false otherwise.
     */
    public static boolean handleSslResult(@NonNull ApiResult apiResult, @NonNull ErrorHandler errorHandler) {
        boolean didHandleSslError = false;

        // This checks the result's own ErrorType class by instanceof rather than going through
        // categorize, so NabErrorChecks is not consulted.
        if (apiResult.getError() != null) {
            ErrorType errorType = apiResult.getError().getErrorType();

            if (errorType instanceof ErrorType.SSL) {
                didHandleSslError = true;
                // The handler receives null rather than the result's error, so onSslError must
                // accept null.
                dispatch(null, ErrorCategory.SSL_ERROR, errorHandler);
            }
        }

        return didHandleSslError;
    }

    /**
     * The different categories of error, that we currently handle.
     */
    public enum ErrorCategory {
        UNKNOWN_ERROR,
        GENERIC_ERROR,
        TIMEOUT_ERROR,
        INTERNAL_SERVER_ERROR,
        INVALID_USER_ERROR,
        USER_UNAUTHORIZED_ERROR,
        SESSION_ERROR,
        CONCURRENT_USER_ERROR,
        CONVERSION_ERROR,
        SSL_ERROR,
        NABC_SESSION_ERROR
    }

}
