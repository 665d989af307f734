/*
 * Enum of alias kinds, each with a text label. parse matches the trimmed input against the labels
 * without regard to case.
 */
package au.com.norrafen.account.model;

/**
 * The kind of a payment alias, parsed from its label.
 */
public enum AliasType {
    BSB_ACCOUNT("bsbAccount"),
    EMAIL("email"),
    PHONE("phone"),
    BUSINESS_NUMBER("businessNumber"),
    BUSINESS_NAME("businessName"),
    UNKNOWN(null);

    public final String label;

    AliasType(String label) {
        this.label = label;
    }

    /**
     * Example: " Email " trims to "Email" and matches EMAIL. Null or any text that matches no
     * label gives UNKNOWN, whose null label is skipped in the loop.
     */
    public static AliasType parse(String value) {
        if (value != null) {
            for (AliasType type : values()) {
                if (type.label != null && type.label.equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
