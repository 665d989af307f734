/*
 * A list row that carries one AuthorisationSummary2 unchanged and reports view type 6. HeaderRow,
 * StatusRow, ButtonRow, NoticeRow and FooterRow return the codes 1, 5, 7, 8 and 9.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;

/**
 * Row for action item in the list.
 */

public class ActionRow extends RowItem {

    private final AuthorisationSummary2 config;

    public ActionRow(AuthorisationSummary2 config) {
        this.config = config;
    }

    public AuthorisationSummary2 getConfig() {
        return config;
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
