/*
 * Presents an AuthorisationSummary2 as a status row with view type 5. The title and subtitle are
 * read live from its submit label and submit hint.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;

/**
 * Row for status item in the list.
 */

public class StatusRow extends RowItem {

    private final AuthorisationSummary2 config;

    public StatusRow(AuthorisationSummary2 config) {
        this.config = config;
    }

    public String getTitle() {
        return config.getSubmitLabel();
    }

    public String getSubtitle() {
        return config.getSubmitHint();
    }

    /**
     * True only for SubmitState.ENABLED, so every other submit state reads as disabled; a null
     * config throws here, as it does in both getters.
     */
    public boolean isEnabled() {
        return config.getSubmitState() == AuthorisationSummary2.SubmitState.ENABLED;
    }

    @Override
    public int getViewType() {
        return 5;
    }
}
