/*
 * Gson response body: the top-level "loanModTypes" JSON array parsed into LoanModType entries.
 */
package au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2

import com.google.gson.annotations.SerializedName

data class HomeLoanModificationOptionsOutput(
    @SerializedName("loanModTypes")
    val loanModTypes: List<LoanModType>,
)
