/*
 * One selectable row in the transaction-type list. create inflates the row layout and the
 * constructor binds its container, indicator, title and separator views. bind stores a
 * TransactionTypeFilter.TransactionType, shows its display name and applies the selection and
 * separator state. The two setters can also be called on their own to change that state without
 * rebinding the item.
 */
package au.com.norrafen.connect.transactionfilter.type.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionTypeItemViewHolder extends BaseTransactionTypeViewHolder {

    /**
     * The last item passed to bind; it stays null until bind is first called.
     */
    private TransactionTypeFilter.TransactionType item;

    @BindView(R.id.item_container)
    RelativeLayout mContainer;

    @BindView(R.id.item_selected_indicator)
    View mSelectedIndicator;

    @BindView(R.id.item_title)
    TextView mTitle;

    @BindView(R.id.item_bottom_separator)
    View mBottomSeparator;

    public static TransactionTypeItemViewHolder create(LayoutInflater inflater, ViewGroup parent, Context ctx) {
        View view = inflater.inflate(R.layout.list_item_transaction_type, parent, false);
        return new TransactionTypeItemViewHolder(view, ctx);
    }

    public TransactionTypeItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TransactionTypeFilter.TransactionType item, boolean isSelected, boolean showBottomSeparator) {
        this.item = item;
        // item must be non-null, because displayName is read from it.
        mTitle.setText(this.item.displayName);
        setIndicatorSelected(isSelected);
        setBottomSeparatorVisible(showBottomSeparator);
    }

    /**
     * The indicator's visibility and the container's selected state are set together, so the two
     * always agree.
     */
    public void setIndicatorSelected(boolean isSelected) {
        mSelectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mContainer.setSelected(isSelected);
    }

    public void setBottomSeparatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden separator takes up no layout space.
        mBottomSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
