/*
 * Feeds a RecyclerView one row per filter of a FilterSet, in the filters' natural order, plus a
 * reset footer as the last row. setFilters reads and sorts the list. createHolder picks an item or
 * footer holder by view type and routes its clicks to handleClick, which reports to the Listener.
 * bindHolder fills item rows from the sorted list and the footer from the set's active count.
 */
package au.com.norrafen.connect.transactionfilter.filters.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.ui.ClickableViewHolder;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.ViewVisibilityAdapter;

import java.util.Collections;
import java.util.List;

public class TransactionFilterAdapter extends ViewVisibilityAdapter {

    private Listener listener;
    private FilterSet filterSource;
    private Context context;
    private List<FilterType> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((FilterViewHolder) viewHolder, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public interface Listener {
        void onItemClicked(FilterType item, int position);
        void onFooterClicked();
    }

    public TransactionFilterAdapter(FilterSet items) {
        setFilters(items);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Re-reads and re-sorts the filters but calls no notify method, so a caller that replaces the
     * set must refresh the list itself.
     */
    public void setFilters(FilterSet items) {
        this.filterSource = items;
        registerEmptyObserver();
    }

    private void registerEmptyObserver() {
        // Sorting in place requires FilterType to be Comparable and the list getFilters returns to
        // be modifiable.
        items = filterSource.getFilters();
        Collections.sort(items);

    }

    @NonNull
    public FilterViewHolder createHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        FilterViewHolder viewHolder;
        if (viewType == 1) {
            final TransactionFilterItemLayout layout = (TransactionFilterItemLayout) layoutInflater.inflate(R.layout.list_item_transaction_filter, viewGroup, false);
            layout.setup();
            viewHolder = new TransactionFilterItemViewHolder(layout, context);
        } else {
            TextView view = (TextView) layoutInflater.inflate(R.layout.list_footer_transaction_filter, viewGroup, false);
            viewHolder = new ResetFooterViewHolder(view, context);
        }

        // viewType is captured per holder. RecyclerView reuses a holder only for the same view
        // type, so the captured type stays right when the holder is rebound to another position.
        viewHolder.setClickListener(new ClickableViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleClick(position, viewType);
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 filters the count is 4: positions 0 to 2 are items (type 1) and position 3 is the
        // footer (type 2). With no filters, position 0 is the footer.
        return (position == getItemCount() - 1) ? 2 : 1;
    }


    public void bindHolder(@NonNull FilterViewHolder filterViewHolder, int position) {
        if (filterViewHolder instanceof TransactionFilterItemViewHolder) {
            ((TransactionFilterItemViewHolder) filterViewHolder).bind(items.get(position));
        } else {
            ((ResetFooterViewHolder) filterViewHolder).bind(filterSource.countActive());
        }
    }


    @Override
    public int getItemCount() {
        return items.size() + 1;
    }


    private void handleClick(int position, int viewType) {
        if (viewType == 2 ) {
            if (listener != null) {
                listener.onFooterClicked();
            }
        } else {
            // Items skip NO_POSITION, which means the holder no longer maps to a row; footer
            // clicks need no position.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClicked(items.get(position), position);
            }
        }
    }


}
