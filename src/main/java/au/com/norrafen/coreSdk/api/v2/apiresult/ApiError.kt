/*
 * Models an API failure as an Error, which can also carry per-field details and an authentication
 * challenge.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult

import au.com.norrafen.coreSdk.api.v2.challenge.AuthChallenge

data class ApiError @JvmOverloads constructor(
    override val errorType: ErrorType,
    override val errorId: String = errorType.getDefaultErrorId(),
    override val errorMessage: String = "",
    override val errorActionHint: ErrorActionHint = ErrorActionHint.NONE,
    val details: List<ErrorDetails>? = null,
    val authChallenge: AuthChallenge? = null
) : Error
