/*
 * Maps detail-type codes to constants, ignoring case. "fee" gives FEE, while null or an unmatched
 * code gives UNKNOWN.
 */
package au.com.norrafen.accountssdk.domain;

public enum AvailableDetailType {
    FEE("FEE"),
    INTEREST("INTEREST"),
    MERCHANT("MERCHANT"),
    INVOICE("INVOICE"),
    REMITTANCE("REMITTANCE"),
    INTERNATIONAL("INTERNATIONAL"),
    UNKNOWN("UNKNOWN");

    private final String code;

    AvailableDetailType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static AvailableDetailType getAvailableDetailType(String code) {
        // Every constant has a non-null code, so the comparison runs on any input, including null.
        for (AvailableDetailType type : values()) {
            if (type.getCode().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
