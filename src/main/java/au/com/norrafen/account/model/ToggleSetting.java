/*
 * Holds one enabled flag, set by NoteMapper from a confirmation result.
 */
package au.com.norrafen.account.model;

public class ToggleSetting {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
