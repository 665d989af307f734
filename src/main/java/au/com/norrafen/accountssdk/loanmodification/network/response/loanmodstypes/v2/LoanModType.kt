/*
 * Gson model pairing a raw "modType" string with its nested "details" object.
 */
package au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2

import com.google.gson.annotations.SerializedName

data class LoanModType(
    @SerializedName("modType")
    val modType: String,
    @SerializedName("details")
    val details: LoanModDetail,
)
