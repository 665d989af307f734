package au.com.norrafen.coreSdk.api.v2.apiresult;

/**
 * A failed result: its identifier, message and category, plus a hint for the caller's next action.
 */
public interface Error {
    ErrorActionHint getErrorActionHint();

    String getErrorId();

    String getErrorMessage();

    ErrorType getErrorType();
}
