package au.com.norrafen.identitysdk.postlogin.network.response

import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceAttributedTextDto
import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceTextDto
import com.google.gson.annotations.SerializedName

/**
 * Contract for Verification Box
 */
data class VerificationContentDto(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("title")
    val title: UserInterfaceTextDto,
    @SerializedName("paragraphs")
    val paragraphs: List<UserInterfaceAttributedTextDto>,
    @SerializedName("primaryActionButton")
    val primaryActionButton: UserInterfaceButtonDto?,
    @SerializedName("secondaryActionButton")
    val secondaryActionButton: UserInterfaceButtonDto?,
)
