/*
 * Gson model of one attribute, pairing a type string with its value string.
 */
package au.com.norrafen.coreSdk.network.response.v2

import com.google.gson.annotations.SerializedName

data class UserInterfaceAttributeDto (
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String
)
