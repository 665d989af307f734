/*
 * Registration states, each carrying a display label. fromLabel matches labels case-insensitively,
 * so "active" gives ACTIVE.
 */
package au.com.norrafen.account.model;

public enum RegistrationStatus {
    ACTIVE("Active"),
    PORTABLE("Portable"),
    DISABLED("Disabled"),
    DEREGISTERED("Deregistered");


    private final String label;

    RegistrationStatus(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static RegistrationStatus fromLabel(String value) {
        for (RegistrationStatus item : RegistrationStatus.values()) {
            // Passing null is allowed, because equalsIgnoreCase returns false for null; the loop
            // then ends and null is returned, as it is for unmatched text.
            if (item.getLabel().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
