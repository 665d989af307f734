/*
 * Maps short profile codes, such as "VCD" or "BZ_V", to enum constants and back. getType returns a
 * constant's code, and fromType scans values() for an exact match, falling back to UNKNOWN.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum AccountProfileType {

    /** Account Profile types */
    FOREIGN_CURRENCY("COCA"), AMEX("ACD"), MASTERCARD("MCD"), VISA("VCD"), DDA("DDA"), SDA("SDA"), BNZ_CIF("CIF"),
    BNZ_FOREIGN_CURRENCY("BZ_F"), BNZ_MASTERCARD("BZ_M"), BNZ_VISA("BZ_V"), BNZ_AMEX("BZ_E"), BNZ_I("BZ_I"), UNKNOWN("UNKNOWN");

    private final String code;

    AccountProfileType(String code) {
        this.code = code;
    }

    public String getType() {
        return code;
    }

    /**
     * Get Account Profile type from code.
     *
     * @param code Account Profile type code.
     * @return Account Profile type assigned to this code.
     */
    @NonNull
    public static AccountProfileType fromType(@Nullable String code) {
        // UNKNOWN is returned when TextUtils.isNotEmpty rejects the code or when no constant
        // matches.
        AccountProfileType accountProfileType = UNKNOWN;
        if (TextUtils.isNotEmpty(code)) {
            for (AccountProfileType testType : AccountProfileType.values()) {
                // The match is exact and case-sensitive, so "BZ_V" gives BNZ_VISA but "bz_v" gives
                // UNKNOWN.
                if (testType.code.equals(code)) {
                    accountProfileType = testType;
                    break;
                }
            }
        }
        return accountProfileType;
    }

}
