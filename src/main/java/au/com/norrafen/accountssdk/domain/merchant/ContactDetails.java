/*
 * Immutable, serializable triple of contact type, raw value and display value, all set once by the
 * constructor.
 */
package au.com.norrafen.accountssdk.domain.merchant;

import java.io.Serializable;

public class ContactDetails implements Serializable {

    /**
     * Matched by exact name against the response's contact type; anything else is UNKNOWN.
     */
    public enum ContactType {
        PHONE,
        EMAIL,
        WEBSITE,
        UNKNOWN
    }

    /**
     * May be null; the constructor does not fall back to UNKNOWN.
     */
    private final ContactType contactType;
    /**
     * value and displayValue are kept apart, so the shown text can differ from the raw value.
     */
    private final String value;
    private final String displayValue;

    public ContactDetails(ContactType contactType, String value, String displayValue) {
        this.contactType = contactType;
        this.value = value;
        this.displayValue = displayValue;
    }

    public ContactType getContactType() {
        return contactType;
    }

    public String getValue() {
        return value;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
