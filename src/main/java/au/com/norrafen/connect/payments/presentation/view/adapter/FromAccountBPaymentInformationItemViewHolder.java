/*
 * Fills a from-account card that shows either a card number or a BSB and account number, depending
 * on the account type code. It also shows a description whose label format depends on whether the
 * payment is DOMESTIC, and the amount with a spoken variant. Views and the CT0117 prefix are bound
 * in the constructor before any bind call.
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
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * This is the "View" part of the view-model for presenting a payment from account.
 */

class FromAccountBPaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.from_account_b)
    View mAccountLayout;

    @BindView(R.id.from_account_b_name)
    TextView mAccountName;

    @BindView(R.id.from_account_b_credit_card)
    TextView mAccountCreditCard;

    @BindView(R.id.from_account_b_bsb)
    NabBsbAndAccountNumberView mAccountBsb;

    @BindView(R.id.from_account_b_description)
    TextView mAccountDescription;

    @BindView(R.id.from_account_b_amount)
    TextView mAccountAmount;

    /**
     * Prefix used only for DOMESTIC descriptions. It is loaded from CT0117 when the views are
     * bound.
     */
    @BindString(R.string.CT0117)
    String mDescriptionForYouLabel;

    FromAccountBPaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        PaymentInformationItem paymentInformationItem = (PaymentInformationItem) item;
        PaymentInformation info = paymentInformationItem.getInformation();

        mAccountLayout.setVisibility(View.VISIBLE);
        mAccountName.setText(info.fromAccount.accountName);

        // Only the CREDIT_CARD type code takes the card branch; every other code, including none,
        // shows the BSB view. Each branch sets both views' visibility, so a recycled row is
        // correct whichever variant it showed before.
        boolean isCreditCard = info.fromAccount != null && info.fromAccount.accountTypeCode ==
                PaymentInformation.PaymentAccountTypeCode.CREDIT_CARD;
        if (isCreditCard) {
            // For cards, the number shown comes from accountNumber, and its content description is
            // that number passed through AccessibilityUtils.spellDigits.
            String creditCard = info.fromAccount.accountNumber;
            mAccountCreditCard.setText(creditCard);
            mAccountCreditCard.setContentDescription(AccessibilityUtils.spellDigits(creditCard));
            mAccountCreditCard.setVisibility(View.VISIBLE);
            mAccountBsb.setVisibility(View.GONE);
        } else {
            mAccountBsb.setAccountDetails(info.fromAccount.bsb, info.fromAccount.accountNumber);
            mAccountBsb.setVisibility(View.VISIBLE);
            mAccountCreditCard.setVisibility(View.GONE);
        }

        String description = StringUtils.nullToEmpty(info.fromAccount.description);
        // For DOMESTIC the text is "<CT0117 text>: <description>", so a null description yields
        // "<CT0117 text>: ". Any other type fills payment_information_account_description_label
        // instead.
        String descriptionLabel = paymentInformationItem.getInformation().paymentType ==
                PaymentInformation.PaymentType.DOMESTIC ?
                String.format("%s: %s", mDescriptionForYouLabel, description) :
                context.getString(R.string.payment_information_account_description_label, description);
        mAccountDescription.setText(descriptionLabel);

        CharSequence accountAmount = PaymentInfoFormatter.buildFromAccountSummary(context, info);
        mAccountAmount.setText(accountAmount);
        // The content description uses the same summary, prefixed with the accessibility_amount
        // text formatted with one space argument.
        CharSequence accessibilityAmount = PaymentInfoFormatter.buildFromAccountSummaryWithPrefix(
                context, info, context.getString(R.string.accessibility_amount, " "));
        mAccountAmount.setContentDescription(accessibilityAmount);
    }
}
