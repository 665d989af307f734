/*
 * Enum of repayment frequencies, each carrying the string it parses from and prints as.
 */
package au.com.norrafen.accountssdk.domain.repaymentoptions;

import androidx.annotation.NonNull;

public enum Frequency {
    WEEKLY("WEEKLY"),
    FORTNIGHTLY("FORTNIGHTLY"),
    MONTHLY("MONTHLY"),
    /**
     * Declaration order sets the ordinal that compareTo uses, and RepaymentInformation accepts a
     * frequency only if it sorts at or before the contract's frequency, so reordering these
     * constants changes that check.
     */
    CUSTOM("CUSTOM");

    @NonNull
    private final String value;

    Frequency(@NonNull final String value) {
        this.value = value;
    }


    /**
     * Matching ignores case, so "monthly" gives MONTHLY, while any unmatched text, and null, falls
     * back to CUSTOM.
     */
    @NonNull
    public static Frequency fromString(@NonNull final String frequency) {
        Frequency result = Frequency.CUSTOM;
        for (Frequency item : Frequency.values()) {
            if (item.value.equalsIgnoreCase(frequency)) {
                result = item;
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return value;
    }
}
