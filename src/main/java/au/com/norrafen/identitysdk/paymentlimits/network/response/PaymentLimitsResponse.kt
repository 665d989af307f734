/*
 * Wraps the JSON "limits" array, decoding each element as a PaymentLimitResponse.
 */
package au.com.norrafen.identitysdk.paymentlimits.network.response

import com.google.gson.annotations.SerializedName

internal data class PaymentLimitsResponse(
    @SerializedName("limits")
    val limits: List<PaymentLimitResponse>
)
