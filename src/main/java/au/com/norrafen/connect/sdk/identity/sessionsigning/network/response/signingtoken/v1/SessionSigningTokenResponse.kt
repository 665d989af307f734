/*
 * Gson fills the single token field from the JSON key of the same name.
 */
package au.com.norrafen.connect.sdk.identity.sessionsigning.network.response.signingtoken.v1

import com.google.gson.annotations.SerializedName

data class SessionSigningTokenResponse(
    @SerializedName("token")
    val token: String
)
