/*
 * An Error wrapping a thrown cause, with the same errorId and hint defaults as ApiError.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult

data class ExceptionError (
    override val errorType: ErrorType,
    override val errorId: String = errorType.getDefaultErrorId(),
    override val errorMessage: String = "",
    override val errorActionHint: ErrorActionHint = ErrorActionHint.NONE,
    val cause: Throwable
) : Error
