package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Enum of a Account status type.
 * <p>
 * Implementations can {@link #fromStatus(String)} to create enums from their corresponding status code strings.
 * </p>
 */
public enum AccountStatus {

    /** Open accounts. */
    OPEN("OPEN"),
    /** Closed accounts. */
    CLOSED("CLOSED"),
    /** Blocked accounts. */
    BLOCKED("BLOCKED"),
    /** Credit Blocked accounts. */
    CREDIT_BLOCKED("CREDIT_BLOCKED"),
    /** Debit Blocked accounts. */
    DEBIT_BLOCKED("DEBIT_BLOCKED"),
    /** Inactive accounts. */
    INACTIVE("INACTIVE"),
    /** Not Available accounts. */
    NOT_AVAILABLE("NOT_AVAILABLE"),
    /** Active accounts. */
    ACTIVE("ACTIVE"),
    /** Closure Requested accounts. */
    CLOSURE_REQUESTED("CLOSURE_REQUESTED"),
    /** Closing accounts. */
    CLOSING("CLOSING"),
    /** Not Specified */
    NOT_SPECIFIED("NOT_SPECIFIED"),
    /**
     * The null code means the lookup loop never matches UNKNOWN; it is reached only as the
     * fallback.
     */
    UNKNOWN(null);

    private final String code;

    AccountStatus(String code) {
        this.code = code;
    }

    /**
     * Get Account status type from code.
     *
     * @param code Account status code
     * @return Account status assigned to this code.
     */
    @NonNull
    public static AccountStatus fromStatus(@Nullable String code) {
        // Null or empty input returns UNKNOWN. Matching ignores case, so "open", "Open" and "OPEN"
        // all give OPEN.
        if (TextUtils.isNotEmpty(code)) {
            for (AccountStatus testType : AccountStatus.values()) {
                if (code.equalsIgnoreCase(testType.code)) {
                    return testType;
                }
            }
        }
        return UNKNOWN;
    }
}
