/*
 * A list row that carries one AuthorisationSummary2 and reports view type 8. HeaderRow, StatusRow,
 * ActionRow, ButtonRow and FooterRow return the codes 1, 5, 6, 7 and 9.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;

/**
 * Row for NoticeRow item in the list.
 */

public class NoticeRow extends RowItem {

    private AuthorisationSummary2 config;

    public NoticeRow(AuthorisationSummary2 config) {
        this.config = config;
    }

    public AuthorisationSummary2 getConfig() {
        return config;
    }

    @Override
    public int getViewType() {
        return 8;
    }
}
