/*
 * Fills one linked-account row. The title and the first text line get highlighted text built from
 * the item's label and its primary or tertiary text, while the second line and the balance area
 * are hidden.
 */
package au.com.norrafen.connect.payments.create.linked.accounts.ui;

import android.content.Context;
import android.view.View;

import au.com.norrafen.connect.common.util.SearchHighlighter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.ToPaymentAccountViewHolder;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;

import butterknife.ButterKnife;

public class LinkedAccountViewHolder extends ToPaymentAccountViewHolder<LinkedPaymentAccountItem> {
    protected Context context2;

    public LinkedAccountViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context2 = itemView.getContext();
    }

    @Override
    public void bind(LinkedPaymentAccountItem viewModel, int position) {
        // A null item leaves the row showing whatever the previous binding set, since holders are
        // reused.
        if (viewModel != null) {
            // The root view is tagged with the bound position, so the tag changes each time the
            // holder is rebound.
            mRootLayout.setTag(position);
            mTxtLine2Tv.setVisibility(View.GONE);
            mBalanceLayout.setVisibility(View.GONE);
            mTitleTv.setText(
                    SearchHighlighter.highlightText(context2,
                            viewModel.getLabel(),
                            viewModel.getPrimaryText()
                    ));
            // Screen readers get the secondary text for the title and the quaternary text for line
            // one, not the highlighted text that is shown.
            mTitleTv.setContentDescription(viewModel.getSecondaryText());
            mTxtLine1Tv.setText(
                    SearchHighlighter.highlightText(context2,
                            viewModel.getLabel(),
                            viewModel.getTertiaryText()
                    ));
            mTxtLine1Tv.setContentDescription(viewModel.getQuaternaryText());
        }
    }

}
