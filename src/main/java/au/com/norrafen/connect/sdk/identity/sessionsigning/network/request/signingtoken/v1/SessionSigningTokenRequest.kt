/*
 * Gson serialises this request body, sending deviceId and signature under the same JSON keys.
 */
package au.com.norrafen.connect.sdk.identity.sessionsigning.network.request.signingtoken.v1

import com.google.gson.annotations.SerializedName

data class SessionSigningTokenRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("signature")
    val signature: String
)
