/*
 * Maps server error description strings to constants, each paired with the ErrorActionHint callers
 * should follow; three share SECURITY_LOGOUT.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult

enum class ErrorDescription(val description: String, val actionHint: ErrorActionHint) {
    NONE("NONE", ErrorActionHint.NONE),
    INVALID_MISSING_TOKEN("INVALID OR MISSING TOKEN", ErrorActionHint.UNAUTHORISED_USER),
    USER_LOCKED("USER IS LOCKED", ErrorActionHint.SECURITY_LOGOUT),
    USER_BLOCKED("USER IS BLOCKED", ErrorActionHint.SECURITY_LOGOUT),
    MULTIPLE_LOGIN("MULTIPLE CONCURRENT LOGINS DETECTED", ErrorActionHint.CONCURRENT_LOGIN),
    SESSION_EXPIRED("SESSION EXPIRED", ErrorActionHint.SECURITY_LOGOUT);


    /**
     * NONE is excluded from the search and only comes back as the fallback; "session expired"
     * uppercases to "SESSION EXPIRED", matching SESSION_EXPIRED, while null matches nothing.
     */
    companion object {
        // Case-insensitive lookup; NONE is returned when nothing matches
        fun fromString(descriptionString: String?): ErrorDescription = values().find { it != NONE && it.description == descriptionString?.uppercase() } ?: NONE
    }
}
