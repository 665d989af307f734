/*
 * Holds the Gson-parsed verify flag and optional verification box content nested under
 * customerIdentityVerification in PostLoginResponse.
 */
package au.com.norrafen.identitysdk.postlogin.network.response

import com.google.gson.annotations.SerializedName

data class CustomerIdentityVerificationDto(
    @SerializedName("verify")
    val verify: Boolean,
    @SerializedName("verificationContent")
    val verificationContent: VerificationContentDto?,
)
