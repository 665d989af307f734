/*
 * Shows the biller section of a payment. bind casts the item to PaymentInformationItem and fills
 * the biller name, biller code and CRN from the payee account, giving the code and CRN
 * digit-spelled spoken forms. It also sets an amount summary from PaymentInfoFormatter, with a
 * prefixed variant for screen readers.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class BillerPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.to_biller)
    View mLayout;
    @BindView(R.id.to_biller_name)
    TextView mName;
    @BindView(R.id.to_biller_code)
    TextView mCode;
    @BindView(R.id.to_biller_crn)
    TextView mCrn;
    @BindView(R.id.to_biller_amount)
    TextView mAmount;

    BillerPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        // Any other ListItem type makes this cast throw ClassCastException. toAccount is
        // dereferenced without a check, so it must be non-null.
        final PaymentInformation information = ((PaymentInformationItem) listItem).getInformation();
        mLayout.setVisibility(View.VISIBLE);

        mName.setText(StringUtils.nullToEmpty(information.toAccount.accountName));
        mCode.setText(StringUtils.nullToEmpty(information.toAccount.billerCode));
        // The shown text is guarded by nullToEmpty, while spellDigits receives the raw billerCode,
        // which may be null. The same split applies to the CRN below.
        mCode.setContentDescription(AccessibilityUtils.spellDigits(information.toAccount.billerCode));
        mCrn.setText(StringUtils.nullToEmpty(information.toAccount.transactionReference));
        mCrn.setContentDescription(AccessibilityUtils.spellDigits(information.toAccount.transactionReference));

        // Both summaries describe the same payment: summary is for display, and summaryWithPrefix
        // is for screen readers, led by accessibility_amount formatted with a single space.
        CharSequence summary = PaymentInfoFormatter.buildToAccountSummary(context, information);
        CharSequence summaryWithPrefix = PaymentInfoFormatter.buildToAccountSummaryWithPrefix(context, information, context
                .getString(R.string.accessibility_amount, " "));

        mAmount.setText(summary);
        // Setting the description separately lets a screen reader announce the prefixed amount
        // while the visible text stays without the prefix.
        mAmount.setContentDescription(summaryWithPrefix);
    }

}
