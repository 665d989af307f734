/*
 * Immutable wrapper around trimmed category text. parse is the only way to build one, and null
 * input gives null rather than an instance.
 */
package au.com.norrafen.account.model;

/**
 * A category as the server sends it; parse gives null for no value.
 */
public final class Category {
    private final String value;

    private Category(String value) {
        this.value = value;
    }

    public static Category parse(String value) {
        return value == null ? null : new Category(value.trim());
    }

    public String getValue() {
        return value;
    }
}
