/*
 * A list row that carries one AuthorisationSummary2 unchanged and reports view type 7. HeaderRow,
 * StatusRow, ActionRow, NoticeRow and FooterRow return the codes 1, 5, 6, 8 and 9.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;

/**
 * Row for button item in the list.
 */

public class ButtonRow extends RowItem {

    private final AuthorisationSummary2 config;

    public ButtonRow(AuthorisationSummary2 config) {
        this.config = config;
    }

    public AuthorisationSummary2 getConfig() {
        return config;
    }

    @Override
    public int getViewType() {
        return 7;
    }
}
