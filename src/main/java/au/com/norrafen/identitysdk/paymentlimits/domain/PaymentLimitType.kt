/*
 * Names the kind of payment a limit covers, and parses server strings into it.
 */
package au.com.norrafen.identitysdk.paymentlimits.domain

enum class PaymentLimitType(val tag: String) {
    NONE("NONE"),
    DOMESTIC("DOMESTIC"),
    BPAY("BPAY"),
    INTERNATIONAL("INTERNATIONAL")
    ;

    companion object {
        fun fromString(s: String?) : PaymentLimitType {
            values().forEach {
                // Case-insensitive, so "bpay" gives BPAY; null or unknown text gives NONE.
                if (it != NONE && it.tag == s?.uppercase())
                    return it
            }

            return NONE
        }
    }
}
