/*
 * Holds the JSON body of a version 2 auth challenge response for Gson to fill; destinations and
 * otp may be absent and stay null.
 */
package au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2

import com.google.gson.annotations.SerializedName

data class OAuthChallengeResponse(
 @SerializedName("txnId") val txnId: String,

 @SerializedName("expiresIn") val expiresIn: Long,

 @SerializedName("challengeType") val challengeType: String,

 @SerializedName("delivery") val delivery: String,

 @SerializedName("destinations") val destinations: List<String>?,

 @SerializedName("otp") val otp: String?
)
