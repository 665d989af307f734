/*
 * Sub-account types, each with a matching string code except UNKNOWN, whose code is null.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum SubAccountType {
    CASH("CASH"),
    HIGH_INTEREST_CASH("HIGH_INTEREST_CASH"),
    DOMESTIC_TRADING("DOMESTIC_TRADING"),
    INTERNATIONAL_TRADING("INTERNATIONAL_TRADING"),
    UNKNOWN(null);

    private final String code;

    SubAccountType(String code) {
        this.code = code;
    }

    /**
     * Blank or null input skips the loop; otherwise matching ignores case, so "cash" gives CASH.
     * UNKNOWN's null code never matches, so every unmatched value falls through to UNKNOWN.
     */
    public static SubAccountType fromSubAccountType(String subAccountType) {
        if (TextUtils.isNotBlank(subAccountType)) {
            for (SubAccountType type : values()) {
                if (subAccountType.equalsIgnoreCase(type.code)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
