/*
 * Immutable token set: access and bearer tokens plus expiry, with optional refresh, ID and idle
 * values.
 */
package au.com.norrafen.identitysdk.idpauth.domain

data class AuthToken(
    val accessToken: String,
    val tokenType: String,
    val expires: Long,
    val refreshToken: String?,
    val idToken: String?,
    val idleTimeout: Long?,
    val bearerToken: String
)
