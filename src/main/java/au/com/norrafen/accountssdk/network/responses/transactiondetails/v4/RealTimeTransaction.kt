/*
 * Describes, as Gson-mapped data classes, the JSON body for one real-time payment's transaction
 * details: the payment itself, an optional reversal and an optional list of returns. Gson reads
 * each JSON key named in @SerializedName into the matching property, turning the nested
 * reversalDetails object into ReversalDetails and each returnDetails array element into
 * ReturnDetails. Amounts and timestamps are held in the core SDK's ApiCurrencyAmountString and
 * ApiDateTimeUtcString types rather than plain numbers or dates.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails.v4

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiCurrencyAmountString
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString
import com.google.gson.annotations.SerializedName

data class RealTimeTransaction(
    @SerializedName("accountIdDisplay") val accountIdDisplay: String,
    @SerializedName("dateTime") val dateTime: ApiDateTimeUtcString,
    @SerializedName("originalTransactionId") val originalTransactionId: String,
    @SerializedName("paymentId") val paymentId: String?,
    @SerializedName("detailedDescription") val detailedDescription: String?,
    @SerializedName("amount") val amount: ApiCurrencyAmountString,
    @SerializedName("transactionTypeCode") val transactionTypeCode: String,
    @SerializedName("endToEndId") val endToEndId: String?,
    @SerializedName("payerDescription") val payerDescription: String?,
    @SerializedName("payeeDescription") val payeeDescription: String?,
    @SerializedName("payerName") val payerName: String?,
    @SerializedName("payeeAliasShortname") val payeeAliasShortname: String?,
    @SerializedName("payeeAliasValue") val payeeAliasValue: String?,
    @SerializedName("payeeAliasType") val payeeAliasType: String?,
    @SerializedName("payeeAccountIdDisplay") val payeeAccountIdDisplay: String?,
    @SerializedName("payeeName") val payeeName: String?,
    @SerializedName("payeeFinancialInst") val payeeFinancialInst: String?,
    @SerializedName("status") val status: String,
    @SerializedName("transferRealTimePaymentType") val transferRealTimePaymentType: String,
    @SerializedName("purpose") val purpose: String?,
    @SerializedName("reversalDetails") val reversalDetails: ReversalDetails?,
    @SerializedName("returnDetails") val returnDetails: List<ReturnDetails>?
) {
    // Built only when the response carries a reversalDetails object. Its type code, date and
    // status are held apart from the parent transaction's own fields.
    data class ReversalDetails(
        @SerializedName("transactionTypeCode") val transactionTypeCode: String,
        @SerializedName("reasonCode") val reasonCode: String,
        @SerializedName("reason") val reason: String,
        @SerializedName("dateTime") val dateTime: ApiDateTimeUtcString,
        @SerializedName("status") val status: String
    )

    // Built once for each element of the returnDetails array, each with its own transaction id and
    // amount. A missing array gives a null list, which differs from an empty one. Only the two
    // cancellation fields are nullable.
    data class ReturnDetails(
        @SerializedName("transactionId") val transactionId: String,
        @SerializedName("dateTime") val dateTime: ApiDateTimeUtcString,
        @SerializedName("amount") val amount: ApiCurrencyAmountString,
        @SerializedName("transactionTypeCode") val transactionTypeCode: String,
        @SerializedName("status") val status: String,
        @SerializedName("transferRealTimePaymentType") val transferRealTimePaymentType: String,
        @SerializedName("reasonCode") val reasonCode: String,
        @SerializedName("reason") val reason: String,
        @SerializedName("cancelReasonCode") val cancelReasonCode: String?,
        @SerializedName("cancelReason") val cancelReason: String?
    )
}
