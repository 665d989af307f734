/*
 * Maps gold type codes to enum constants, and each stored code equals its constant's name.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum AccountGoldType {
    ACD("ACD"),
    MCD("MCD"),
    VCD("VCD"),
    DDA("DDA"),
    CIF("CIF"),
    BNZF("BNZF"),
    IBIS("IBIS"),
    TDP("TDP"),
    UNKNOWN("UNKNOWN");

    private final String goldType;

    AccountGoldType(final String goldType) {
        this.goldType = goldType;
    }

    public String getGoldType() {
        return goldType;
    }

    /**
     * Case-sensitive exact match. VCD gives VCD, while vcd, null, empty or unmatched text gives
     * UNKNOWN, never null.
     */
    @NonNull
    public static AccountGoldType fromGoldType(@Nullable final String goldTypeText) {
        AccountGoldType gold = AccountGoldType.UNKNOWN;

        if (TextUtils.isNotEmpty(goldTypeText)) {
            for (AccountGoldType enumCat : values()) {
                if (enumCat.goldType.equals(goldTypeText)) {
                    gold = enumCat;
                    break;
                }
            }
        }

        return gold;
    }
}
