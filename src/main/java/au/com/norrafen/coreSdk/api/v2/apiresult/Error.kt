/*
 * Declares four non-null, read-only properties that every failed result must supply, with the
 * category and hint typed by ErrorType and ErrorActionHint.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult

/**
 * A failed result: its identifier, message and category, plus a hint for the caller's next action.
 */
interface Error {
    val errorActionHint: ErrorActionHint

    val errorId: String

    val errorMessage: String

    val errorType: ErrorType
}
