package au.com.norrafen.connect.common.util;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.retrofit.RetrofitException;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public class NabErrorChecks {

    /**
     * Matched as whole strings, "API-" prefix included. A code such as "XYZ-443" does not match.
     */
    private static final Set<String> RETRYABLE_CODES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "API-443",
            "API-446",
            "API-447",
            "API-461",
            "API-465"
    )));


    /**
     * A null error, response or status gives false. So does a null code, which no entry equals.
     */
    private static boolean hasStatusIn(NabError error, Set<String> codes) {
        boolean result = false;
        if (error != null) {
            if (null != error.getNabResponse() && null != error.getNabResponse().status) {
                result = codes.contains(error.getNabResponse().status.code);
            }
        }
        return result;
    }

    private static boolean hasStatusCode(NabError error, String code) {
        boolean result = false;
        if (error != null) {
            // A null code to match against gives false.
            if (null != error.getNabResponse() && null != error.getNabResponse().status && code != null) {
                result = code.equals(error.getNabResponse().status.code);
            }
        }

        return result;
    }

    public static boolean hasCode2369(NabError error) {
        // Numeric match, so any code whose last hyphen segment is 2369 counts.
        return hasNumericCode(error, 2369);
    }

    public static boolean isRetryableError(NabError error) {
        return hasStatusIn(error, RETRYABLE_CODES);
    }

    public static boolean hasStatusApi442(NabError error) {
        return hasStatusCode(error, "API-442");
    }

    public static boolean hasAlternateStatus(NabError error) {
        // A new set is built on every call.
        return hasStatusIn(error, Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                "API-2316",
                "API-446",
                "API-465"
        ))));
    }

    public static boolean hasStatusApi449(NabError error) {
        return hasStatusCode(error, "API-449");
    }

    public static boolean hasStatusApi452(NabError error) {
        return hasStatusCode(error, "API-452");
    }

    /**
     * Indicates if an error has a numeric status code of 443 or 2188.
     *
     * @see #getStatusCodeString(NabError)
     */
    public static boolean hasCode443Or2188(NabError error) {
        // Also requires an error type other than NONE, which plain hasNumericCode does not check.
        return error != null && error.getErrorType() != NabError.ErrorType.NONE && hasNumericCode(error, 443, 2188);
    }

    /**
     * Indicates if an error is an unauthorised error
     *
     * @see #getStatusCodeString(NabError)
     */
    public static boolean isUnauthorized(NabError error) {
        // Uses the HTTP status, not the response status code string.
        return error != null
                && error.getErrorType() != NabError.ErrorType.NONE
                && error.getHttpStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    /**
     * Convenience method to obtain the status code of an error.
     *
     * @return status code string e.g. "API-123" or null
     */
    public static String getStatusCodeString(NabError error) {
        return error != null
                && error.getNabResponse() != null
                && error.getNabResponse().status != null
                ? error.getNabResponse().status.code
                : null;
    }

    /**
     * Return true if the error is tagged as one of the specified error types.
     * The number is taken from the part of the status code after its last "-". <br>
     * See {@link #getStatusCodeString(NabError)}.
     *
     * <pre>{@code
     *     if (NabErrorChecks.hasNumericCode(error, 123, 456)) {
     *          // handle server error 123 or 456
     *     }
     * }</pre>
     *
     * @param error The error to check.
     * @param errorCodes The error codes to use.
     * @return true if a tag is present then the error code matches otherwise false.
     */
    public static boolean hasNumericCode(NabError error, int... errorCodes) {
        // Unparseable or missing codes give -1, so they match only if -1 is among errorCodes. No
        // codes given returns false.
        int status = parseStatusNumber(getStatusCodeString(error));
        boolean isMatched = false;
        for (int errorCode: errorCodes) {
            if (errorCode == status) {
                isMatched = true;
                break;
            }
        }
        return isMatched;
    }

    /**
     * Indicates if an error will be accompanied by a response with a server status code within the
     * HTTP 5xx range of errors.
     *
     * @see #getStatusCodeString(NabError)
     */
    public static boolean isServerError(NabError error) {
        return hasStatusInRange(error, 500, 599);
    }

    /**
     * Indicates if an error contains a response with a server status code within the range
     * begin..end inclusive. If the api code is not numeric it is treated as -1.
     *
     * @return true if begin <= code <= end, otherwise false.
     */
    public static boolean hasStatusInRange(NabError error, int begin, int end) {
        return isNumericCodeInRange(getStatusCodeString(error), begin, end);
    }

    public static boolean isNumericCodeInRange(String code, int range1, int range2) {
        int status = parseStatusNumber(code);
        // Bounds are inclusive: "API-503" gives 503 and lies within 500..599. Unparseable codes
        // become -1.
        return status >= range1 && status <= range2;
    }

    /**
     * Parse the numeric portion of an api status code of the form "API-123". Code may also be null.
     *
     * @return The numeric value or -1 if no valid digits could be extracted.
     */
    private static int parseStatusNumber(String code) {
        if (null != code) {
            // Only the last hyphen segment is parsed. "API-123" and "123" both give 123. "" and
            // "API-" have no digits and give -1.
            String[] components = code.split("\\-");
            try {
                return Integer.valueOf(components[components.length - 1]);
            } catch (NumberFormatException ignore) {
            }
        }

        return -1;
    }

    public static boolean isTimeout(NabError nabError) {
        boolean result = false;

        // A direct SocketTimeoutException counts, and so do timeouts wrapped in a
        // RetrofitException.
        if (nabError != null && nabError.getCause() != null) {
            if (nabError.getCause() instanceof SocketTimeoutException) {
                result = true;

            } else if (nabError.getCause() instanceof RetrofitException) {
                // Inside the wrapper, a timeout is recognised from its network kind and "timeout"
                // message, or from a SocketTimeoutException as its direct cause.
                RetrofitException retrofitException = (RetrofitException) nabError.getCause();

                // check if interrupted by timeout exception
                if (retrofitException.getKind() != null
                        && retrofitException.getKind() == RetrofitException.Kind.NETWORK
                        && retrofitException.getMessage() != null
                        && retrofitException.getMessage().contains("timeout")
                        && retrofitException.getCause() instanceof InterruptedIOException) {

                    result = true;

                } else if (retrofitException.getCause() != null
                        && retrofitException.getCause() instanceof SocketTimeoutException) {

                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean isSslError(@NonNull NabError error) {
        // The error must be non-null. Either an SSL error type or an SSL exception cause is
        // enough.
        return error.getErrorType() == NabError.ErrorType.SSL ||
                isSslException(error.getCause());
    }

    public static boolean isSslException(Throwable throwable) {
        // Only the throwable and its direct cause are inspected. A null throwable gives false.
        return throwable != null &&
                (throwable instanceof SSLHandshakeException
                        || throwable.getCause() instanceof SSLHandshakeException
                        || throwable instanceof SSLPeerUnverifiedException
                        || throwable.getCause() instanceof SSLPeerUnverifiedException);
    }
}
