/*
 * Gson model of an authentication challenge keyed by txnId; its destinations and questions lists
 * stay null unless supplied.
 */
package au.com.norrafen.coreSdk.network.response.v2

import com.google.gson.annotations.SerializedName

data class AuthChallenge (
    @SerializedName("txnId")
    val txnId: String,
    @SerializedName("expiresIn")
    val expires: Long?,
    @SerializedName("attempts")
    val attempts: Long?,
    @SerializedName("challengeType")
    val challengeType: String,
    @SerializedName("method")
    val method: String?,
    @SerializedName("destinations")
    val destinations: List<String>? = null,
    @SerializedName("questions")
    val questions: List<String>? = null,
)
