/*
 * Fills one beneficiary row: it hides the balance area, shows a title and two text lines with the
 * item's label highlighted in each, and gives each line its own accessibility description.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.ui;

import android.view.View;

import au.com.norrafen.connect.common.util.SearchHighlighter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.ToPaymentAccountViewHolder;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.coreSdk.util.TextUtils;

import butterknife.ButterKnife;

public class DomesticToPaymentAccountViewHolder extends ToPaymentAccountViewHolder<DomesticBeneficiarySelection> {

    public DomesticToPaymentAccountViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(DomesticBeneficiarySelection item, int position) {
        // A null item leaves the row's views exactly as they were last bound.
        if (item != null) {
            // The root layout is tagged with the adapter position.
            mRootLayout.setTag(position);
            mBalanceLayout.setVisibility(View.GONE);
            mTitleTv.setText(SearchHighlighter.highlightText(context, item.getLabel(), item.getTextOne()));
            // Non-blank tertiary text is used for line one, with the quaternary text as its
            // description. Otherwise line one falls back to the primary text with the secondary
            // text as its description. Line two is the same in both branches.
            if (!TextUtils.isBlank(item.getTertiaryText())) {
                mTxtLine1Tv.setText(SearchHighlighter.highlightText(context, item.getLabel(), item.getTertiaryText())); // don't use getLine1Text
                mTxtLine1Tv.setContentDescription(item.getQuaternaryText());
                mTxtLine2Tv.setText(SearchHighlighter.highlightText(context, item.getLabel(), item.getTextThree()));
                mTxtLine2Tv.setContentDescription(item.getTextFour());
            } else {
                mTxtLine1Tv.setText(SearchHighlighter.highlightText(context, item.getLabel(), item.getPrimaryText()));
                mTxtLine1Tv.setContentDescription(item.getSecondaryText());
                mTxtLine2Tv.setText(SearchHighlighter.highlightText(context, item.getLabel(), item.getTextThree()));
                mTxtLine2Tv.setContentDescription(item.getTextFour());
            }
            mTitleTv.setContentDescription(item.getTextTwo());

        }
    }
}
