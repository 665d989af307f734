/*
 * Alias kinds for a beneficiary, each tied to its string form, with a lenient lookup from text.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public enum AliasType {
    BSB_ACCOUNT("bsbAccount"),
    EMAIL("email"),
    PHONE("phone"),
    BUSINESS_NUMBER("businessNumber"),
    BUSINESS_NAME("businessName"),
    /**
     * UNKNOWN has no string, so the lookup never matches it and returns it only as the fallback.
     */
    UNKNOWN(null);

    public final String type;

    AliasType(String type) {
        this.type = type;
    }

    /**
     * Trims the input and compares case-insensitively, so " Email " gives EMAIL; null or unmatched
     * text gives UNKNOWN.
     */
    public static AliasType from(String paymentStatusCode) {
        if (paymentStatusCode != null) {
            String trimedType = paymentStatusCode.trim();
            for (AliasType paymentStatus : AliasType.values()) {
                if (paymentStatus.type != null) {
                    if (paymentStatus.type.equalsIgnoreCase(trimedType)) {
                        return paymentStatus;
                    }
                }
            }
        }

        return AliasType.UNKNOWN;
    }
}
