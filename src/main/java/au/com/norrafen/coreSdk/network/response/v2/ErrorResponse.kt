/*
 * Gson model of an error body that combines error text, an optional AuthChallenge to answer and
 * per-field ErrorDetails; all top-level fields are nullable types.
 */
package au.com.norrafen.coreSdk.network.response.v2

import com.google.gson.annotations.SerializedName

data class ErrorResponse (
    @SerializedName("error")
    val error: String?,
    @SerializedName("error_description")
    val error_description: String?,
    @SerializedName("errorId")
    val errorId: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("authChallenge")
    val authChallenge: AuthChallenge?,
    @SerializedName("details")
    val details: Array<ErrorDetails>? = null
) {
    data class ErrorDetails(
        @SerializedName("field")
        val field: String?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("location")
        val location: String?,
        @SerializedName("issue")
        val issue: String
    )
}
