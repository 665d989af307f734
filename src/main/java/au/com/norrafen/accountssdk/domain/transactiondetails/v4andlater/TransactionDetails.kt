/*
 * Models transaction detail results as a sealed hierarchy with two cacheable variants: real-time
 * payments, which can carry reversal and return records, and international payments, which are
 * tracked by a GPI code and a list of payment events. Each variant supplies a cache id through
 * getModelId and an ordering through compareTo. Across variants the ordering is consistent:
 * real-time entries sort after international ones. The nested Amount, PaymentEvent and enum types
 * describe only the international side, and GpiCode.toGpiCode turns a raw code string into an enum
 * value.
 */
package au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater

import au.com.norrafen.accountssdk.domain.NppServiceType
import au.com.norrafen.accountssdk.domain.TransactionStatus
import au.com.norrafen.accountssdk.domain.TransactionType
import au.com.norrafen.coreSdk.caching.Cacheable
import java.math.BigDecimal
import java.util.Date

/**
 * Being sealed, a when over TransactionDetails can be exhaustive over its two subtypes; the
 * getModelId and compareTo overrides below come from Cacheable.
 */
sealed class TransactionDetails: Cacheable<TransactionDetails> {

    /**
     * Every field but paymentType is var, so an instance can change after construction, and its
     * data-class equals and hashCode change with it.
     */
    data class RealTimeTransaction(
            var accountIdDisplay: String,
            var date: Date?,
            var originalTransactionId: String,
            var paymentId: String?,
            var detailedDescription: String?,
            var amount: BigDecimal?,
            var transactionType: TransactionType,
            var endToEndId: String?,
            var payerDescription: String?,
            var payeeDescription: String?,
            var payerName: String?,
            var payeeAliasShortName: String?,
            var payeeAliasValue: String?,
            var payeeAliasType: String?,
            var payeeAccountId: String?,
            var payeeFinancialInstitution: String?,
            var payeeName: String?,
            var status: TransactionStatus,
            val paymentType: NppServiceType?,
            var purpose: String?,
            var reversalDetails: ReversalDetails?,
            var returnDetails: List<ReturnDetails>?
    ): TransactionDetails() {
        /**
         * Two instances with the same originalTransactionId get the same id even when their other
         * fields differ.
         */
        override fun getModelId(): String {
            return originalTransactionId
        }

        override fun compareTo(other: TransactionDetails): Int {
            // Any other subtype gets 1, so this instance always sorts after it. Ordering is by
            // originalTransactionId, the same value getModelId returns.
            return (other as? RealTimeTransaction)?.let { getModelId().compareTo(it.originalTransactionId) } ?: 1
        }

        data class ReversalDetails(
                var transactionType: TransactionType,
                var reasonCode: String,
                var reason: String,
                var date: Date?,
                var status: TransactionStatus
        )

        /**
         * Each entry carries its own transactionId, separate from the outer originalTransactionId.
         */
        data class ReturnDetails(
                var transactionId: String,
                var date: Date?,
                var amount: BigDecimal?,
                var transactionType: TransactionType,
                var status: TransactionStatus,
                val paymentType: NppServiceType?,
                var reasonCode: String,
                var reason: String,
                var cancelReasonCode: String?,
                var cancelReason: String?
        )
    }

    data class InternationalDetails(
        val transactionId: String,
        val transactionReference: String?,
        val gpiCode: GpiCode,
        val statusDescription: String,
        val instructedAmount: Amount?,
        val aggregatedCharges: List<Amount>?,
        val confirmedAmountLabel: String?,
        val confirmedAmount: Amount?,
        val elapsedTime: String?,
        val estimatedTime: String?,
        val serviceCode: String?,
        val feeCode: Boolean,
        val paymentEvents: List<PaymentEvent>?
    ): TransactionDetails() {

        /**
         * The currency and currencyCode fields are independent nullable strings; nothing here
         * keeps them in agreement.
         */
        data class Amount(
            val value: BigDecimal?,
            val currency: String?,
            val currencyCode: String?
        )

        data class PaymentEvent(
            val eventType: EventType,
            val eventStatus: EventStatus,
            val statusDescription: String,
            val financialInstitutionName: String?,
            val financialInstitutionCity: String?,
            val financialInstitutionCountry: String?,
            val dateTime: Date?,
            val duration: String?,
            val bankCharges: List<Amount>?,
            val interfaceNotification: String?
        )

        /**
         * The code parameter defaults to null, so UNKNOWN is the only constant without a code.
         */
        enum class GpiCode(val code: String? = null) {
            INTERNAL("000"),
            NAB_OUTBOUND("101"),
            NAB_INBOUND("202"),
            NOT_DEFINED("303"),
            ERROR("404"),
            UNKNOWN;

            companion object {
                /**
                 * Does a linear search over values() for an exact string match. For example, "202"
                 * gives NAB_INBOUND and "999" gives UNKNOWN. Because the parameter is non-null,
                 * UNKNOWN's null code never matches, so UNKNOWN is reached only through the
                 * fallback.
                 */
                fun toGpiCode(code: String): GpiCode {
                    values().find {
                        it.code == code
                    }?.let {
                        return it
                    }
                    return UNKNOWN
                }
            }
        }

        enum class EventType {
            SENDER,
            INTERMEDIARY,
            RECEIVER,
            INTERNAL,
            ERROR,
            UNKNOWN
        }

        enum class EventStatus {
            SENT,
            PROCESSING,
            FORWARDED,
            COMPLETE,
            REJECTED,
            ON_HOLD,
            NO_LONGER_TRACEABLE,
            NOT_RECEIVED,
            ERROR,
            UNKNOWN
        }

        /**
         * The cache id is transactionId, not transactionReference.
         */
        override fun getModelId(): String {
            return transactionId
        }

        /**
         * Any non-international other gives -1, so this instance sorts first, which mirrors
         * RealTimeTransaction returning 1. Ids compare as strings, so "10" sorts before "9".
         */
        override fun compareTo(other: TransactionDetails) =
            (other as? InternationalDetails)?.let { transactionId.compareTo(it.transactionId) } ?: (-1)
    }
}
