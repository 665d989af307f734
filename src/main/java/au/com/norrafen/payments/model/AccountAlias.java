/*
 * Immutable holder of one account's display texts, type, status code, update time and reference.
 * All fields are public and final and are set only by the constructor, without checks, so null
 * values pass through as given.
 */
package au.com.norrafen.payments.model;

import java.util.Date;

/**
 * An account that a payment alias can be registered to. accountType is 1 when the account is
 * active, 2 when it has a reference but is inactive, 0 otherwise.
 */
public class AccountAlias {
    public final String code;
    public final String title;
    public final String subtitle;
    public final String type;
    public final String description;
    public final int accountType;
    /**
     * The Date is stored as passed, so if the caller later changes that Date object, this field's
     * value changes too.
     */
    public final Date updatedAt;
    public final String reference;

    public AccountAlias(String code, String title, String subtitle, String type, String description, int accountType,
                        Date updatedAt, String reference) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.description = description;
        this.accountType = accountType;
        this.updatedAt = updatedAt;
        this.reference = reference;
    }
}
