/*
 * Names the period over which a payment limit applies, and parses server strings into it.
 */
package au.com.norrafen.identitysdk.paymentlimits.domain

enum class PaymentLimitPeriod(val tag: String) {
    NONE("NONE"),
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY")
    ;

    companion object {
        fun fromString(s: String?) : PaymentLimitPeriod {
            values().forEach {
                // Case-insensitive, so "weekly" gives WEEKLY; null or unknown text gives NONE.
                if (it != NONE && it.tag == s?.uppercase())
                    return it
            }

            return NONE
        }
    }
}
