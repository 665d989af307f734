/*
 * Immutable, serializable pair of a benefit description and its note, both set once by the
 * constructor and returned unchanged.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class Benefit implements Serializable {
    private final String description;
    private final String note;

    public Benefit(String description, String note) {
        this.description = description;
        this.note = note;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }
}
