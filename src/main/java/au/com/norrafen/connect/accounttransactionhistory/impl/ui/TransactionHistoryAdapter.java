/*
 * Binds transaction history rows into a RecyclerView by drawing each position's
 * TransactionRowModel into a TransactionHistoryViewHolder in one of five forms: loading spinner,
 * end-of-list message, warning, item warning, or a full transaction row. setItems replaces the
 * backing list and triggers a full rebind. setHighlightText and setBalanceMode only change fields
 * that are read during binding, so their effect appears on the next bind. Text in a full row
 * passes through SearchHighlighter with the current highlight text, using the Context captured
 * when a holder is inflated.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionRowModel;
import au.com.norrafen.connect.common.util.SearchHighlighter;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.ViewVisibilityAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryAdapter extends ViewVisibilityAdapter {

    private boolean showReference;
    private boolean hideWarnings;
    /**
     * setItems copies the caller's elements into this list, so later adds or removes on the
     * caller's list do not change what the adapter shows.
     */
    private final List<TransactionRowModel> items = new ArrayList<>();
    /**
     * Captured from the parent on every inflate and read by formatAmount and formatText, so
     * binding relies on at least one holder having been created first.
     */
    private Context mContext;
    /**
     * An empty string means no search, and it is also one of the two conditions for showing
     * running balances in section headers.
     */
    private String highlightText = "";
    /**
     * Only the value 0 lets the running balance appear; any other value hides it.
     */
    private int balanceMode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // inflateViewHolder.
        bindItem((TransactionHistoryViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TransactionHistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView itself.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.list_item_account_transaction_history, parent, false);
        return new TransactionHistoryViewHolder(rowView);
    }

    public void bindItem(TransactionHistoryViewHolder viewHolder, int position) {
        // Recycled holders keep the visibility left by their previous row, so every section is
        // hidden first and each branch below turns on only what it needs.
        resetViewHolder(viewHolder);
        TransactionRowModel item = items.get(position);
        // The flags are checked in order and the first true one wins. For example, a row flagged
        // both selected and highlighted shows only the end-of-list message.
        if(item.isAmountHighlighted()) {
            showLoading(viewHolder);
        } else if(item.isSelected()) {
            // The row's view type is passed here as a string resource id, or as -1 when no text is
            // wanted.
            showEndOfList(viewHolder, item.getViewType());
        }else if(item.isHighlighted()) {
            showWarning(viewHolder, item.getViewType());
        } else if(item.isReferenceVisible()) {
            showItemWarning(viewHolder, item);
        } else {
            // No special state applies, so the full transaction row is drawn.
            viewHolder.mLayoutTransactionItem.setVisibility(View.VISIBLE);
            viewHolder.mTxtAmount.setVisibility(View.VISIBLE);

            Spannable amountText = formatAmount(new SpannableString(item.getAmountText()));
            viewHolder.mTxtAmount.setText(amountText);
            viewHolder.mTxtDescription.setText(formatText(item.getNarrativeDescription().toString()));
            viewHolder.mTxtTransactionType.setText(formatText(item.getDescription().toString()));
            // The reference is shown only when the flag is on and the text is not blank. Otherwise
            // it is hidden, so a recycled holder cannot keep an old reference.
            if (showReference && TextUtils.isNotBlank(item.getReferenceText())) {
                viewHolder.mTxtReference.setVisibility(View.VISIBLE);
                viewHolder.mTxtReference.setText(formatText(item.getReferenceText().toString()));
            } else {
                viewHolder.mTxtReference.setVisibility(View.GONE);
            }

            // A row with this flag starts a date section, so its header shows the date.
            if (item.isShowRunningBalance()) {
                viewHolder.mLayoutTransactionHeader.setVisibility(View.VISIBLE);
                viewHolder.mTxtSectionLabel.setText(formatText(item.getDate().toString()));

                // The running balance is only shown when no search text is set and the balance mode is 0
                if (highlightText.isEmpty() && balanceMode == 0) {
                    viewHolder.mTxtSectionRunningBalance.setVisibility(View.VISIBLE);
                    viewHolder.mTxtSectionRunningBalance.setText(item.getRunningBalanceText());
                } else {
                    viewHolder.mTxtSectionRunningBalance.setVisibility(View.GONE);
                    // The text is cleared as well as hidden, so stale balance text cannot reappear
                    // if the view is later made visible.
                    viewHolder.mTxtSectionRunningBalance.setText("");
                }
            } else {
                viewHolder.mLayoutTransactionHeader.setVisibility(View.GONE);
            }

            //Show the divider if the next item is transaction item and not a section item and not null
            updateDivider(position, viewHolder);
        }

        // This runs after every branch, so loading, end-of-list and warning rows also get the
        // row's content description and position tag.
        viewHolder.mHolderParent.setContentDescription(item.getContentDescription());
        viewHolder.mHolderParent.setTag(position);
    }

    private void showEndOfList(TransactionHistoryViewHolder viewHolder, int endOfListStringIdOrMinusOne) {
        viewHolder.mLayoutEndOfListMessage.setVisibility(View.VISIBLE);
        // -1 is the sentinel for showing the end-of-list container with no message text.
        if(endOfListStringIdOrMinusOne != -1) {
            viewHolder.mTxtEndOfListMessage.setVisibility(View.VISIBLE);
            viewHolder.mTxtEndOfListMessage.setText(endOfListStringIdOrMinusOne);
        } else {
            viewHolder.mTxtEndOfListMessage.setVisibility(View.GONE);
        }
    }

    private void showWarning(TransactionHistoryViewHolder viewHolder, int warningStringId) {
        viewHolder.mTxtWarning.setVisibility(View.VISIBLE);
        viewHolder.mTxtWarning.setText(warningStringId);
        // The warning icon goes in the top drawable slot, so it is drawn above the text.
        viewHolder.mTxtWarning.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_alert_warning, 0, 0);
    }

    public void showItemWarning(TransactionHistoryViewHolder viewHolder, TransactionRowModel item) {
        viewHolder.mTxtWarning.setVisibility(View.VISIBLE);
        // A positive icon resource selects CT0023. Zero or a negative value selects CT0022.
        if(item.getIconRes() > 0) {
            viewHolder.mTxtWarning.setText(R.string.CT0023);
        } else {
            viewHolder.mTxtWarning.setText(R.string.CT0022);
        }
        // The text is set either way, and hideWarnings alone decides whether it ends up visible.
        if (hideWarnings) {
            viewHolder.mTxtWarning.setVisibility(View.GONE);
        } else {
            viewHolder.mTxtWarning.setVisibility(View.VISIBLE);
        }
    }

    private void updateDivider(int position, TransactionHistoryViewHolder viewHolder) {
        // The divider starts hidden. For example, with 5 items at position 4 there is no next row,
        // so it stays hidden. At position 2 it shows only if item 3 has a transaction and does not
        // start a new section.
        viewHolder.mItemDivider.setVisibility(View.GONE);
        if(position + 1 < items.size()) {
            TransactionRowModel nextItem = items.get(position + 1);
            if (nextItem.getTransaction() != null && !nextItem.isShowRunningBalance()) {
                viewHolder.mItemDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showLoading(TransactionHistoryViewHolder viewHolder) {
        // Resetting here means that, whenever this method is called, everything but the spinner is
        // hidden.
        resetViewHolder(viewHolder);
        viewHolder.mLoadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setBalanceMode(int balanceMode) {
        this.balanceMode = balanceMode;
    }

    public void setItems(List<TransactionRowModel> items) {
        this.items.clear();
        // A null list leaves the adapter empty instead of failing.
        if(items != null) {
            this.items.addAll(items);
        }
        // Rebinds every row, which is also when pending highlight text or balance mode changes
        // take effect.
        notifyDataSetChanged();
    }

    public TransactionRowModel getItem(int position) {
        // Out-of-range positions return null instead of throwing. For example, with 3 items,
        // positions -1 and 3 both give null.
        if(position > -1 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    private void resetViewHolder(TransactionHistoryViewHolder viewHolder) {
        viewHolder.mLayoutTransactionItem.setVisibility(View.GONE);
        viewHolder.mLayoutTransactionHeader.setVisibility(View.GONE);
        viewHolder.mLoadingSpinner.setVisibility(View.GONE);
        viewHolder.mBtnListAction.setVisibility(View.GONE);
        viewHolder.mLayoutEndOfListMessage.setVisibility(View.GONE);
        viewHolder.mTxtWarning.setVisibility(View.GONE);
    }

    private Spannable formatAmount(Spannable text){
        // Highlights the existing Spannable that holds the amount, while formatText builds its
        // Spannable from a plain String.
        return  SearchHighlighter.highlightSpannable(mContext, highlightText, text);
    }

    private Spannable formatText(String text) {
        return SearchHighlighter.highlightText(mContext, highlightText, text);
    }
}
