package au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows;

/**
 * Base class for items in a list.
 */

public abstract class RowItem {

    /**
     * Subclasses return fixed, distinct constants: header 1, status 5, action 6, button 7, notice
     * 8, footer 9.
     */
    public abstract int getViewType();
}
