package au.com.norrafen.connect.payments.create.domestic.selectto.ui;

import android.view.View;

import au.com.norrafen.connect.common.util.SearchHighlighter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.ToPaymentAccountViewHolder;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.coreSdk.util.TextUtils;

import butterknife.ButterKnife;

/**
 * Row for one payee in the domestic to-account list, with balances always hidden.
 */
public class DomesticToPaymentAccountViewHolder extends ToPaymentAccountViewHolder<DomesticBeneficiarySelection> {

    public DomesticToPaymentAccountViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(DomesticBeneficiarySelection item, int position) {
        if (item != null) {
            // The position is stored as the root layout's tag.
            mRootLayout.setTag(position);
            mBalanceLayout.setVisibility(View.GONE);
            mTitleTv.setText(SearchHighlighter.highlightText(context, item.getSearchQuery(), item.getTitle()));
            if (!TextUtils.isBlank(item.getPrimaryAlias())) {
                mTxtLine1Tv.setText(SearchHighlighter.highlightText(context, item.getSearchQuery(), item.getPrimaryAlias())); // don't use getLine1Text
                mTxtLine1Tv.setContentDescription(item.getAliasDescription());
                mTxtLine2Tv.setText(SearchHighlighter.highlightText(context, item.getSearchQuery(), item.getLine2Text()));
                mTxtLine2Tv.setContentDescription(item.getLine2Description());
            } else {
                mTxtLine1Tv.setText(SearchHighlighter.highlightText(context, item.getSearchQuery(), item.getLine1Text()));
                mTxtLine1Tv.setContentDescription(item.getLine1Description());
                mTxtLine2Tv.setText(SearchHighlighter.highlightText(context, item.getSearchQuery(), item.getLine2Text()));
                mTxtLine2Tv.setContentDescription(item.getLine2Description());
            }
            mTitleTv.setContentDescription(item.getTitleDescription());

        }
    }
}
