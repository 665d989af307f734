/*
 * Holds the views of one transaction history row. ButterKnife fills each annotated field by
 * looking up its id in the row layout when the holder is constructed. The adapter then toggles
 * these views' visibility and text for each bind, so every field must exist in the inflated
 * layout.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_transaction_holder_parent)
    public LinearLayout mHolderParent;

    @BindView(R.id.layout_section_header)
    public View mLayoutTransactionHeader;

    @BindView(R.id.layout_end_of_list_message)
    public View mLayoutEndOfListMessage;

    @BindView(R.id.txt_end_of_list_message)
    public TextView mTxtEndOfListMessage;

    @BindView(R.id.txt_item_label)
    public TextView mTxtSectionLabel;

    @BindView(R.id.txt_transaction_item_running_balance)
    public TextView mTxtSectionRunningBalance;

    @BindView(R.id.layout_transaction_item)
    public View mLayoutTransactionItem;

    @BindView(R.id.txt_transaction_history_description)
    public TextView mTxtDescription;

    /**
     * A custom text view type, so the layout's amount view must be of that type for the cast on
     * binding.
     */
    @BindView(R.id.txt_transaction_history_amount)
    public NabTextView mTxtAmount;

    @BindView(R.id.txt_transaction_history_type)
    public TextView mTxtTransactionType;

    @BindView(R.id.txt_transaction_history_reference)
    public NabTextView mTxtReference;

    @BindView(R.id.txt_item_warning)
    public TextView mTxtWarning;

    /**
     * The adapter only ever hides this button when resetting a holder.
     */
    @BindView(R.id.btn_transaction_history_list_action)
    public Button mBtnListAction;

    @BindView(R.id.layout_spinner)
    public View mLoadingSpinner;

    @BindView(R.id.item_divider_transaction_history)
    public View mItemDivider;

    @BindView(R.id.img_transaction_item_chevron)
    public View mImgChevron;

    /**
     * The holder receives the already inflated row, and the fields stay null until the bind call
     * below runs.
     */
    public TransactionHistoryViewHolder(View itemView) {
        super(itemView);
        // Binding must follow super so the fields are populated before the adapter reads any of
        // them.
        ButterKnife.bind(this, itemView);
    }
}
