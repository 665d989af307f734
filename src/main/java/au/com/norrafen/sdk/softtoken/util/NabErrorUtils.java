/*
 * Static factories for the NabError results that the soft token service returns.
 */
package au.com.norrafen.sdk.softtoken.util;

import au.com.norrafen.coreSdk.api.NabError;

public final class NabErrorUtils {

    /**
     * Success carries ErrorType.NONE and the response, with no cause; the response may be null, as
     * setPin passes.
     */
    public static <T> NabError<T> nabSuccess(T response) {
        return new NabError.NabErrorBuilder<T>()
                .setErrorType(NabError.ErrorType.NONE)
                .setResponse(response)
                .build();
    }

    /**
     * The message is wrapped in a new Throwable, so callers read it from the cause; no response is
     * set.
     */
    public static <T> NabError<T> nabError(String message) {
        return new NabError.NabErrorBuilder<T>()
                .setErrorType(NabError.ErrorType.GENERIC)
                .setCause(new Throwable(message))
                .build();
    }

    public static <T> NabError<T> nabError(Throwable cause) {
        return new NabError.NabErrorBuilder<T>()
                .setErrorType(NabError.ErrorType.GENERIC)
                .setCause(cause)
                .build();
    }
}
