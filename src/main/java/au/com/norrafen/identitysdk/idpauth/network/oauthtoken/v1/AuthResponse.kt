/*
 * Holds the JSON body of a version 1 OAuth token response. Standard fields use snake_case keys and
 * the extra ones use camelCase; the id token, refresh token and idle timeout may be null.
 */
package au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1

import com.google.gson.annotations.SerializedName

data class AuthResponse(
 @SerializedName("access_token") val accessToken: String,
 @SerializedName("token_type") val tokenType: String,
 @SerializedName("expires_in") val expiresIn: Long,
 @SerializedName("id_token") val idToken: String?,
 @SerializedName("refresh_token") val refreshToken: String?,
 @SerializedName("idleTimeout") val idleTimeout: Long?,
 @SerializedName("bearerToken") val bearerToken: String
)
