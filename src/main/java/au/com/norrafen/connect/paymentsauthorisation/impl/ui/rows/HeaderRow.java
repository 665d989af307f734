/*
 * A list row that carries one PaymentItem as its section and reports view type 1, a code none of
 * the other row classes return.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;

/**
 * Row to show header item in the list.
 */

public class HeaderRow extends RowItem {

    private final PaymentItem section;

    public HeaderRow(PaymentItem section) {
        this.section = section;
    }

    public PaymentItem getSection() {
        return section;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
