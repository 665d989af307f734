/*
 * How a beneficiary was selected, with a lenient text lookup that falls back to UNKNOWN.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public enum SelectedBeneficiaryType {
    EXISTING_BENEFICIARY("existingBeneficiary"),
    UNKNOWN("unknown");

    public final String type;

    SelectedBeneficiaryType(String type) {
        this.type = type;
    }

    /**
     * Trims and matches case-insensitively; UNKNOWN has the string "unknown", so the input
     * "Unknown" matches it directly, and null or unmatched text also returns it.
     */
    public static SelectedBeneficiaryType from(String paymentStatusCode) {
        if (paymentStatusCode != null) {
            String trimedType = paymentStatusCode.trim();
            for (SelectedBeneficiaryType paymentStatus : SelectedBeneficiaryType.values()) {
                if (paymentStatus.type != null) {
                    if (paymentStatus.type.equalsIgnoreCase(trimedType)) {
                        return paymentStatus;
                    }
                }
            }
        }

        return SelectedBeneficiaryType.UNKNOWN;
    }
}
