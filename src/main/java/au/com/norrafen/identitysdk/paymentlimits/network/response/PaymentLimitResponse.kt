/*
 * Describes one payment-limit entry decoded from JSON with Gson, keyed by the @SerializedName
 * names. Every amount, the period and the currency stay as the raw strings received, so nothing
 * here checks number formats. The used and available amounts are read as sent, not computed from
 * the limit.
 */
package au.com.norrafen.identitysdk.paymentlimits.network.response

import com.google.gson.annotations.SerializedName

internal data class PaymentLimitResponse(
    @SerializedName("limitId")
    val limitId: String,

    @SerializedName("limitType")
    val limitType: String,

    @SerializedName("period")
    val period: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("limitAmount")
    val limitAmount: String,

    @SerializedName("usedAmount")
    val usedAmount: String,

    @SerializedName("availableAmount")
    val availableAmount: String,

    @SerializedName("temporaryLimit")
    val temporaryLimit: TemporaryLimitResponse? = null
) {
    /**
     * Optional temporary override with its own limit amount and expiry, both left as unparsed
     * strings.
     */
    internal data class TemporaryLimitResponse(
        @SerializedName("limitAmount")
        val limitAmount: String,

        @SerializedName("expiry")
        val expiry: String
    )
}
