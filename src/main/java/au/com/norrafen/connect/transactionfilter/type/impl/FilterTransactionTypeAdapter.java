/*
 * Shows the transaction types as a list followed by one footer row, and reports taps back through
 * Listener. Rows at positions 0 to items.size()-1 are view type 1 and show one TransactionType
 * each. The last position is view type 2, the footer. selectedType decides which item row is
 * marked and whether the footer is visible, so both setItems and setSelectedType must be called
 * before the list binds. Tapping an item passes its TransactionType to onTypeSelected, and tapping
 * the footer calls onFooterClicked.
 */
package au.com.norrafen.connect.transactionfilter.type.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.ui.ClickableViewHolder;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.connect.transactionfilter.type.view.BaseTransactionTypeViewHolder;
import au.com.norrafen.connect.transactionfilter.type.view.TransactionTypeFooterViewHolder;
import au.com.norrafen.connect.transactionfilter.type.view.TransactionTypeItemViewHolder;
import au.com.norrafen.nabcommonui.adapter.ViewVisibilityAdapter;

import java.util.List;

public class FilterTransactionTypeAdapter extends ViewVisibilityAdapter<BaseTransactionTypeViewHolder> {

    /**
     * Holds no copy, so changes made by whoever owns the list show up here at the next rebind.
     */
    private List<TransactionTypeFilter.TransactionType> items;
    /**
     * Must be set before any row binds: onBindViewHolder dereferences it for both kinds of row.
     */
    private TransactionTypeFilter selectedType;

    private Listener listener;

    private Context context;

    public void setSelectedType(TransactionTypeFilter selectedType) {
        this.selectedType = selectedType;
    }

    public void setItems(@NonNull List<TransactionTypeFilter.TransactionType> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Before setItems is called the list shows nothing, so nothing binds while items is still
        // null.
        if (items == null) {
            return 0;
        }

        //We always add a footer so a +1 is anticipated here
        return items.size() + 1;
    }

    /**
     * With 5 items, the types fill positions 0 to 4 and the footer sits at position 5.
     */
    private int getFooterPosition() {


        //The footer follows the last type item
        return items.size();
    }


    //View type 2 is the footer, view type 1 a transaction type item
    @Override
    public int getItemViewType(int position) {
        if (position == getFooterPosition()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public BaseTransactionTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder takes its context from its parent, and the inflater and the holder
        // factories both use it.
        this.context = parent.getContext();

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        BaseTransactionTypeViewHolder baseTransactionTypeViewHolder = null;
        switch (viewType) {
            case 1: {
                baseTransactionTypeViewHolder = TransactionTypeItemViewHolder.create(layoutInflater, parent, context);
            }
            break;

            case 2: {
                baseTransactionTypeViewHolder = TransactionTypeFooterViewHolder.create(layoutInflater, parent, context);
            }
            break;
        }

        // The listener is set when the holder is created, not when it binds, so it captures
        // viewType and reads the position on each click.
        baseTransactionTypeViewHolder.setClickListener(new ClickableViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is NO_POSITION when the holder no longer maps to an adapter row, and
                // items.get(-1) would throw.
                if(viewType == 1 && position != RecyclerView.NO_POSITION) {
                    listener.onTypeSelected(items.get(position));
                } else if(viewType == 2) {
                    listener.onFooterClicked();
                }
            }
        });

        return baseTransactionTypeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseTransactionTypeViewHolder holder, int position) {
        if (holder instanceof TransactionTypeItemViewHolder) {
            TransactionTypeItemViewHolder itemViewHolder = (TransactionTypeItemViewHolder) holder;

            TransactionTypeFilter.TransactionType item = items.get(position);

            // TransactionType is an enum, so == compares identity, and exactly the selected type's
            // row is marked.
            itemViewHolder.bind(item, selectedType.getType() == item, isFooterPosition(position));
        } else if (holder instanceof TransactionTypeFooterViewHolder) {
            TransactionTypeFooterViewHolder footerViewHolder = (TransactionTypeFooterViewHolder) holder;
            // The footer only appears after the filter differs from its starting state.
            footerViewHolder.setFooterVisible(!selectedType.isUnchanged());
        }
    }

    private boolean isFooterPosition(int position) {
        // This is true for position 1, just above the spacer at 2, and for the last type row, just
        // above the footer.
        return position == getSpacerPosition()-1 || position == getFooterPosition()-1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //Position whose item gets extra spacing above it
    public int getSpacerPosition() {
        // The fragment's item decoration adds top spacing to this position, and isFooterPosition
        // uses this value minus one.
        return 2;
    }

    public interface Listener {
        void onTypeSelected(TransactionTypeFilter.TransactionType type);
        void onFooterClicked();
    }

}
