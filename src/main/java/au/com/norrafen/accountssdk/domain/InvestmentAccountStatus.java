/*
 * Turns status text into a constant by matching it, regardless of case, against each constant's
 * display name, and falls back to UNKNOWN.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

public enum InvestmentAccountStatus {

    ACTIVE("Active"),
    CLOSED("Closed"),
    PROVISIONAL("Provisional"),
    NOTIFIED("Notified"),
    PARTIALLY_PAID("Partially Paid"),
    EXITED("Exited"),
    DELETED("Deleted"),
    UNKNOWN("Unknown");

    private final String displayName;

    InvestmentAccountStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getInvestmentAccountStatus() {
        return displayName;
    }

    /**
     * "partially paid" gives PARTIALLY_PAID. The constant name PARTIALLY_PAID, null, or text with
     * extra spaces gives UNKNOWN, because the input is not trimmed and only display names are
     * compared.
     */
    public static InvestmentAccountStatus fromInvestmentAccountStatus(@Nullable String investmentAccountStatus) {
        if (investmentAccountStatus != null) {
            for (InvestmentAccountStatus accountStatus : InvestmentAccountStatus.values()) {
                if (accountStatus.getInvestmentAccountStatus().equalsIgnoreCase(investmentAccountStatus)) {
                    return accountStatus;
                }
            }
        }

        return UNKNOWN;
    }
}
