/*
 * Gson model of one modification's details; repayment type and switch options stay raw strings
 * until the domain enums' lookup functions map them.
 */
package au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2

import com.google.gson.annotations.SerializedName

data class LoanModDetail(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("currentRepaymentType")
    val currentRepaymentType: String,
    @SerializedName("repaymentSwitchOptions")
    val repaymentSwitchOptions: List<String>,
)
