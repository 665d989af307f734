/*
 * Footer row of the transaction-type list. create inflates the footer layout, the constructor
 * binds its two text views and fills the reset text once, and setFooterVisible then shows exactly
 * one of the reset text and the default-range text.
 */
package au.com.norrafen.connect.transactionfilter.type.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionTypeFooterViewHolder extends BaseTransactionTypeViewHolder {

    @BindView(R.id.txt_transaction_type_default)
    NabTextView mTxtDefaultRange;

    @BindView(R.id.item_footer)
    TextView mFooterTextView;

    /**
     * attachToRoot is false, so the view is returned unattached and the parent only supplies
     * layout parameters.
     */
    public static TransactionTypeFooterViewHolder create(LayoutInflater inflater, ViewGroup parent, Context ctx) {
        View view = inflater.inflate(R.layout.list_footer_transaction_type, parent, false);
        return new TransactionTypeFooterViewHolder(view, ctx);
    }

    public TransactionTypeFooterViewHolder(View itemView, Context context) {
        super(itemView, context);
        // Binding has to come first, because mFooterTextView is still null until ButterKnife sets
        // it.
        ButterKnife.bind(this, itemView);

        // The reset label is placed into the reset_all_filters format string, and the result is
        // parsed as HTML so that markup in the resource is rendered rather than shown.
        String resetFilter = context.getString(R.string.reset_all_filters,
                context.getString(R.string.txt_transaction_type_reset));
        mFooterTextView.setText(Html.fromHtml(resetFilter));
    }

    public void setFooterVisible(boolean visible) {
        mFooterTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The two views always take opposite states. For example, true shows the reset footer and
        // hides the default-range text.
        mTxtDefaultRange.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
