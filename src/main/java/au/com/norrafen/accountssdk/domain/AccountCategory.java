/*
 * Maps category text to enum constants, and each constant's stored text equals its own name.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum AccountCategory {
    DOMESTIC("DOMESTIC"),
    CARDS("CARDS"),
    NTC("NTC"),
    INVESTMENTS("INVESTMENTS"),
    SECURITIES("SECURITIES"),
    INSURANCE("INSURANCE"),
    PACKAGES("PACKAGES"),
    DEPOSITCHEQUE("DEPOSITCHEQUE"),
    QUICKBALANCE("QUICKBALANCE"),
    REWARDS("REWARDS"),
    BNZ("BNZ"),
    NFCA("NFCA"),
    LEASING("LEASING"),
    OFFSHORE("OFFSHORE"),
    UNKNOWN("UNKNOWN");

    private final String category;

    AccountCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Exact, case-sensitive match in declaration order. CARDS gives CARDS, while the text cards,
     * null, empty or unknown text all give UNKNOWN, so callers never get null.
     */
    @NonNull
    public static AccountCategory fromCategory(@Nullable final String categoryText) {
        AccountCategory cat = UNKNOWN;

        if (TextUtils.isNotEmpty(categoryText)) {
            for (AccountCategory enumCat : values()) {
                if (enumCat.category.equals(categoryText)) {
                    cat = enumCat;
                    break;
                }
            }
        }

        return cat;
    }
}
