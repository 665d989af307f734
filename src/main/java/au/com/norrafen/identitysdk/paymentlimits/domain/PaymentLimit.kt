/*
 * Describes one payment limit for a payment type and period, with limit, used and available
 * amounts in one currency.
 */
package au.com.norrafen.identitysdk.paymentlimits.domain

import java.math.BigDecimal

data class PaymentLimit(
     val limitId: String,
     val limitType: PaymentLimitType,
     val period: PaymentLimitPeriod,
     val currency: String,
     val limitAmount: BigDecimal,
     val usedAmount: BigDecimal,
     val availableAmount: BigDecimal
)
