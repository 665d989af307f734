/*
 * Describes the JSON shape of an international transaction's details, which Gson deserializes into
 * these immutable data classes. The outer class holds the transaction identifiers, the instructed
 * and confirmed amounts, timing text and status. Each amount has its own currency code and
 * currency fields. Tracking events are nested as a list of PaymentTrackingStatus. Charge and
 * FinancialInstitution are shared: Charge appears in the aggregated charges and in each event's
 * bank charges, and FinancialInstitution describes both the forwarding institution and the
 * institution behind each event. The classes hold no logic, so each value is read as the response
 * supplied it.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails.v4

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiRateString
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString
import com.google.gson.annotations.SerializedName

data class InternationalTransaction(
	@SerializedName("transactionId") val transactionId: String,
	@SerializedName("submittedTransactionId") val submittedTransactionId: String,
	@SerializedName("transactionReference") val transactionReference: String?,
	@SerializedName("gpiCode") val gpiCode: String,
	@SerializedName("feeCode") val feeCode: String,
	@SerializedName("fundsAvailableDateTime") val fundsAvailableDateTime: ApiDateTimeUtcString?,
	@SerializedName("instructedAmount") val instructedAmount: ApiRateString?,
	@SerializedName("instructedAmountCurrencyCode") val instructedAmountCurrencyCode: String?,
	@SerializedName("instructedAmountCurrency") val instructedAmountCurrency: String?,
	@SerializedName("confirmedAmountLabel") val confirmedAmountLabel: String?,
	@SerializedName("confirmedAmountToolTip") val confirmedAmountToolTip: String?,
	@SerializedName("confirmedAmount") val confirmedAmount: ApiRateString?,
	@SerializedName("confirmedAmountCurrencyCode") val confirmedAmountCurrencyCode: String?,
	@SerializedName("confirmedAmountCurrency") val confirmedAmountCurrency: String?,
	@SerializedName("elapsedTime") val elapsedTime: String?,
	@SerializedName("elapsedTimeToolTip") val elapsedTimeToolTip: String?,
	@SerializedName("estimatedTime") val estimatedTime: String?,
	@SerializedName("statusDescription") val statusDescription: String,
	@SerializedName("serviceCode") val serviceCode: String?,
	@SerializedName("aggregatedCurrencyCharges") val aggregatedCurrencyCharges: List<Charge>?,
	@SerializedName("paymentTrackingStatus") val paymentTrackingStatus: List<PaymentTrackingStatus>?,
	@SerializedName("paymentForwardedTo") val paymentForwardedTo: FinancialInstitution? = null
) {

	// One event in the payment's tracking history, and a list can hold several. Besides eventType,
	// only eventStatus and eventStatusDescription are non-null strings.
	data class PaymentTrackingStatus(
		@SerializedName("eventType") val eventType: String,
		@SerializedName("transactionReference") val transactionReference: String?,
		@SerializedName("eventDateTime") val eventDateTime: ApiDateTimeUtcString?,
		@SerializedName("eventDuration") val eventDuration: String?,
		@SerializedName("eventDurationToolTip") val eventDurationToolTip: String?,
		@SerializedName("eventStatus") val eventStatus: String,
		@SerializedName("eventStatusDescription") val eventStatusDescription: String,
		@SerializedName("eventToolTip") val eventToolTip: String?,
		@SerializedName("interfaceNotification") val interfaceNotification: String?,
		@SerializedName("interbankSettlementAmount") val interbankSettlementAmount: ApiRateString?,
		@SerializedName("interbankSettlementCurrencyCode") val interbankSettlementCurrencyCode: String?,
		@SerializedName("interbankSettlementCurrency") val interbankSettlementCurrency: String?,
		@SerializedName("bankCharges") val bankCharges: List<Charge>?,
		@SerializedName("financialInstitution") val financialInstitution: FinancialInstitution?
	)

	// Only name and bic are non-null, so city and country may be absent.
	data class FinancialInstitution(
		@SerializedName("name") val name: String,
		@SerializedName("bic") val bic: String,
		@SerializedName("city") val city: String?,
		@SerializedName("country") val country: String?
	)

	// Every field is nullable, so an entry can lack its amount, its currency or both.
	data class Charge(
		@SerializedName("amount") val amount: ApiRateString?,
		@SerializedName("currencyCode") val currencyCode: String?,
		@SerializedName("currency") val currency: String?
	)
}
