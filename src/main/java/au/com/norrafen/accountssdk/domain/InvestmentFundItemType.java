/*
 * Turns fund type text into a constant by comparing it, regardless of case, with each display
 * name, and returns UNKNOWN for null or unmatched input.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

public enum InvestmentFundItemType {
    ACCUMULATED("Accumulated"),
    UNKNOWN("Unknown"),
    DEFINED_BENEFIT("Defined benefit");

    private final String displayName;

    InvestmentFundItemType(String displayName) {
        this.displayName = displayName;
    }

    public String getInvestmentFundItemType() {
        return displayName;
    }

    /**
     * "defined benefit" gives DEFINED_BENEFIT. "DEFINED_BENEFIT" with an underscore gives UNKNOWN,
     * as does text with extra spaces, since the input is not trimmed.
     */
    public static InvestmentFundItemType fromInvestmentFundItemType(@Nullable String investmentFundItemType) {
        if (investmentFundItemType != null) {
            for (InvestmentFundItemType fundItemType : InvestmentFundItemType.values()) {
                if (fundItemType.getInvestmentFundItemType().equalsIgnoreCase(investmentFundItemType)) {
                    return fundItemType;
                }
            }
        }

        return UNKNOWN;
    }
}
