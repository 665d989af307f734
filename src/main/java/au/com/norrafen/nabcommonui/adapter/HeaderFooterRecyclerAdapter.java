/*
 * Forwards both constructors to HeaderFooterAdapter unchanged and adds no behaviour of its own, so
 * subclasses get exactly the parent's header and footer handling.
 */
package au.com.norrafen.nabcommonui.adapter;

/**
 * The name some callers use for {@link HeaderFooterAdapter}: a data list with an optional header
 * and footer row.
 */
public abstract class HeaderFooterRecyclerAdapter extends HeaderFooterAdapter {

    public HeaderFooterRecyclerAdapter(boolean hasHeader) {
        super(hasHeader);
    }

    public HeaderFooterRecyclerAdapter(boolean hasHeader, boolean hasFooter) {
        super(hasHeader, hasFooter);
    }
}
