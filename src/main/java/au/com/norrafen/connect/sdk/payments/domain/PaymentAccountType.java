/*
 * Account kinds keyed by human-readable labels, with a lenient lookup that maps text back to a
 * constant.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public enum PaymentAccountType {
    BANK_ACCOUNT("Bank account"),
    CREDIT_CARD("Credit card"),
    MERCHANT("Merchant"),
    FOREIGN_CURRENCY("Foreign currency"),
    IBIS("IBIS"),
    /**
     * Has no label, so the lookup never matches it and returns it only as the fallback.
     */
    UNKNOWN(null);

    public final String type;

    PaymentAccountType(String type) {
        this.type = type;
    }

    /**
     * Trims, then compares case-insensitively, so " credit card " yields CREDIT_CARD; null, blank
     * or unmatched input yields UNKNOWN.
     */
    public static PaymentAccountType from(String paymentStatusCode) {
        if (paymentStatusCode != null) {
            String trimedType = paymentStatusCode.trim();
            for (PaymentAccountType paymentStatus : PaymentAccountType.values()) {
                if (paymentStatus.type != null) {
                    if (paymentStatus.type.equalsIgnoreCase(trimedType)) {
                        return paymentStatus;
                    }
                }
            }
        }

        return PaymentAccountType.UNKNOWN;
    }
}
