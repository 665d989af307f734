/*
 * RecyclerView adapter base that places an optional header row before the data rows and an
 * optional footer row after them. Subclasses supply the data count, data holders and binding.
 * Header and footer holders come from overridable hooks that do nothing by default.
 * getItemViewType and getDataPosition translate adapter positions, so data callbacks get indices
 * starting at 0.
 */
package au.com.norrafen.nabcommonui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class HeaderFooterAdapter extends Adapter<ViewHolder> {
    private static final int DATA_ITEM_VIEW_TYPE = 0;
    /**
     * Header and footer use fixed view-type ids; getDataItemViewType overrides must avoid them,
     * since onCreateViewHolder checks these two first.
     */
    private static final int FOOTER_ITEM_VIEW_TYPE = 6374891;
    private static final int HEADER_ITEM_VIEW_TYPE = 1984736;
    protected final boolean hasHeader;
    protected final boolean hasFooter;

    /**
     * Receives the index into the data, already shifted past any header.
     */
    public abstract void bindDataViewHolder(ViewHolder viewHolder, int i);

    public abstract ViewHolder createDataViewHolder(ViewGroup viewGroup, int i);

    public abstract int getDataCount();

    public HeaderFooterAdapter(boolean hasHeader) {
        this.hasHeader = hasHeader;
        this.hasFooter = false;
    }

    public HeaderFooterAdapter(boolean hasHeader, boolean hasFooter) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM_VIEW_TYPE) {
            return createHeaderViewHolder(parent);
        }
        if (viewType == FOOTER_ITEM_VIEW_TYPE) {
            return createFooterViewHolder(parent);
        }
        return createDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == HEADER_ITEM_VIEW_TYPE) {
            bindHeaderViewHolder(holder);
        } else if (itemViewType != FOOTER_ITEM_VIEW_TYPE) {
            bindDataViewHolder(holder, getDataPosition(position));
        } else {
            bindFooterViewHolder(holder);
        }
    }

    public ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Returns null unless overridden, so a subclass that turns the header on supplies its
        // holder here; the footer hook works the same way.
        return null;
    }

    public void bindHeaderViewHolder(ViewHolder holder) {
    }

    public ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    public void bindFooterViewHolder(ViewHolder holder) {
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header and without data, the only item at position 0 is the footer.
        int i = FOOTER_ITEM_VIEW_TYPE;
        if (position == 0) {
            if (hasHeader()) {
                return HEADER_ITEM_VIEW_TYPE;
            }
            if (!hasFooter() || getDataCount() != 0) {
                i = getDataItemViewType(position);
            }
            return i;
        } else if (position == getItemCount() - 1) {
            // The last row comes from getItemCount, which subclasses may override; with header,
            // footer and 2 data rows the count is 4: 0 is header, 1 and 2 are data 0 and 1, and 3
            // is footer.
            if (hasFooter()) {
                return FOOTER_ITEM_VIEW_TYPE;
            }
            return hasHeader() ? getDataItemViewType(position - 1) : getDataItemViewType(position);
        } else if (hasHeader()) {
            return getDataItemViewType(position - 1);
        } else {
            return getDataItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        if (hasHeader()) {
            count++;
        }
        return hasFooter() ? count + 1 : count;
    }

    public int getDataItemViewType(int position) {
        return DATA_ITEM_VIEW_TYPE;
    }

    protected boolean hasHeader() {
        return this.hasHeader;
    }

    protected boolean hasFooter() {
        return this.hasFooter;
    }

    protected int getDataPosition(int position) {
        // With a header, adapter position 1 maps to data index 0.
        return hasHeader() ? position - 1 : position;
    }
}
