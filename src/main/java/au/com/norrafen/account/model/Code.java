/*
 * Uses the same pattern as Category for codes: the private constructor forces use of parse, which
 * trims the text and returns null for null.
 */
package au.com.norrafen.account.model;

/**
 * A code as the server sends it; parse gives null for no value.
 */
public final class Code {
    private final String value;

    private Code(String value) {
        this.value = value;
    }

    public static Code parse(String value) {
        return value == null ? null : new Code(value.trim());
    }

    public String getValue() {
        return value;
    }
}
