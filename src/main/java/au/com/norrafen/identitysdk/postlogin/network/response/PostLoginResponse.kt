package au.com.norrafen.identitysdk.postlogin.network.response

import com.google.gson.annotations.SerializedName

/**
 * Contract Element used for Verification box
 */
data class PostLoginResponse(
    @SerializedName("customerIdentityVerification")
    val customerIdentityVerification: CustomerIdentityVerificationDto?,
)
