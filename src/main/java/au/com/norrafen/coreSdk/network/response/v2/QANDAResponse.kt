/*
 * Gson model of one question and its answer, used in the qanda list of AuthAnswerRequestBody.
 */
package au.com.norrafen.coreSdk.network.response.v2

import com.google.gson.annotations.SerializedName

data class QANDAResponse (
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
)
