/*
 * Data holder for a text value with an optional accessible alternative, deserialized by Gson.
 */
package au.com.norrafen.coreSdk.network.response.v2

import com.google.gson.annotations.SerializedName

data class UserInterfaceTextDto(
    @SerializedName("value") val value: String,
    @SerializedName("accessibleValue") val accessibleValue: String?
)
