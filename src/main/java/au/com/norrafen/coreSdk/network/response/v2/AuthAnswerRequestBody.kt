/*
 * Gson body that answers an auth challenge by txnId, carrying an otp and, optionally,
 * question–answer pairs, with qanda defaulting to null.
 */
package au.com.norrafen.coreSdk.network.response.v2

import com.google.gson.annotations.SerializedName

data class AuthAnswerRequestBody (
    @SerializedName("txnId")
    val txnId: String,
    @SerializedName("responseType")
    val responseType: String,
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("qanda")
    val qanda: List<QANDAResponse>? = null,
)
