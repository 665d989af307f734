/*
 * Immutable row for the top of the list. It carries the display text, a separate accessibility
 * description and a row type chosen by whoever creates it.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

/**
 * Status header at the top of the authorisation list: the shown text, its spoken description and
 * the row type (2 green, 3 amber, 4 red) that PaymentHeaderViewHolder colours it by.
 */
public class HeaderItem extends RowItem {

    private final String text;
    private final String contentDescription;
    private final int viewType;

    public HeaderItem(String text, String contentDescription, int viewType) {
        this.text = text;
        this.contentDescription = contentDescription;
        this.viewType = viewType;
    }

    public String getText() {
        return text;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * Returns the type given at construction rather than a fixed constant, so this one class can
     * stand for several header row types.
     */
    @Override
    public int getViewType() {
        return viewType;
    }
}
