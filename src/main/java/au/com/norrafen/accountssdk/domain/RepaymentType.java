/*
 * Maps repayment type codes to enum constants, each of which carries its code as a string.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum RepaymentType {
    PRINCIPAL_AND_INTEREST("PRINCIPAL_AND_INTEREST"),
    INTEREST_IN_ADVANCE("INTEREST_IN_ADVANCE"),
    INTEREST_IN_ARREARS("INTEREST_IN_ARREARS"),
    UNKNOWN("UNKNOWN");

    private final String repaymentType;

    RepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    /**
     * Matches the code exactly and case-sensitively, so "INTEREST_IN_ARREARS" gives
     * INTEREST_IN_ARREARS, while "interest_in_arrears" or null gives UNKNOWN; the result is never
     * null.
     */
    @NonNull
    public static RepaymentType fromString(@Nullable String shortName) {
        for (RepaymentType rt : values()) {
            if (rt.repaymentType.equals(shortName)) {
                return rt;
            }
        }

        return UNKNOWN;
    }
}
