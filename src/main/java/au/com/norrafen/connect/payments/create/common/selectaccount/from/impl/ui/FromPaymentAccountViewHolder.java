/*
 * Holds the views of one account row and fills them from a PaymentAccountViewModel. Name, id and
 * balance are highlighted against the view model's account description through SearchHighlighter.
 * Separate texts go into the content descriptions that accessibility services read, and the
 * balance block is shown or hidden per row.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.ui;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.util.SearchHighlighter;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FromPaymentAccountViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.account_item_layout)
    View mRootLayout;
    @BindView(R.id.txt_account_name)
    TextView mAccountNameTv;
    @BindView(R.id.txt_account_id)
    TextView mAccountIdTv;
    @BindView(R.id.layout_available_balance)
    View mAvailableBalanceLayout;
    @BindView(R.id.txt_available_balance)
    TextView mAvailableBalanceTv;

    private Context mContext;

    public FromPaymentAccountViewHolder(View itemView) {
        super(itemView);
        // Binding fills the five view fields, which stay null until then, so it must run before
        // bindAccount.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public void bindAccount(PaymentAccountViewModel viewModel, int position) {
        if (viewModel == null) {
            return;
        }
        mRootLayout.setTag(position);
        mAccountNameTv.setText(SearchHighlighter.highlightText(mContext, viewModel.getAccountDescription(),
                viewModel.getPrimaryText()));
        mAccountNameTv.setContentDescription(viewModel.getSecondaryText());
        mAccountIdTv.setText(SearchHighlighter.highlightText(mContext, viewModel.getAccountDescription(),
                viewModel.getTertiaryText()));
        mAccountIdTv.setContentDescription(viewModel.getQuaternaryText());

        // Both branches set the visibility because a reused holder may still carry the previous
        // row's setting.
        if (viewModel.isBalanceVisible()) {
            mAvailableBalanceLayout.setVisibility(View.VISIBLE);
            // The balance is a CharSequence, so it is wrapped in a SpannableString to suit
            // highlightSpannable.
            mAvailableBalanceTv.setText(SearchHighlighter.highlightSpannable(mContext, viewModel.getAccountDescription(),
                    new SpannableString(viewModel.getBalanceText())));
            mAvailableBalanceTv.setContentDescription(viewModel.getBalanceDescription());
        }
        else {
            mAvailableBalanceLayout.setVisibility(View.GONE);
        }
    }
}
