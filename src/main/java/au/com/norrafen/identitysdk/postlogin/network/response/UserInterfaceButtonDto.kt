package au.com.norrafen.identitysdk.postlogin.network.response

import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceTextDto
import com.google.gson.annotations.SerializedName

/**
 * Contract for a button
 */
data class UserInterfaceButtonDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: UserInterfaceTextDto,
    @SerializedName("url")
    val url: UserInterfaceURLDto?,
)
