package au.com.norrafen.connect.error;

import au.com.norrafen.coreSdk.api.NabError;

// Error callbacks for the different types of error we want to handle

public interface ErrorHandler<T> {

    void onTimeoutError(NabError<T> nabError);

    /**
     * Also receives UNKNOWN_ERROR, including a null error when ErrorMapper.handle is given null.
     */
    void onGenericError(NabError<T> nabError);

    void onInternalServerError(NabError<T> nabError);

    void onInvalidUser(NabError<T> nabError);

    void onUserUnauthorized(NabError<T> nabError);

    /**
     * Additionally includes NABC session errors.
     * Also supports {@link ErrorMapper#handleSessionOrSslError(NabError, ErrorHandler)}
     *
     * @param nabError nabError relating to session expiry
     */
    void onSessionError(NabError<T> nabError);

    void onConcurrentUser(NabError<T> nabError);

    void onConversionError(NabError<T> nabError);

    /**
     * This may be called with null, because ErrorMapper.handleSslResult dispatches without an
     * error.
     */
    void onSslError(NabError<T> nabError);

}
