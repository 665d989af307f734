/*
 * Fills a list row that shows the destination account of a payment, taken from a
 * PaymentInformationItem. The view binding fills the fields and the label string when the holder
 * is built. After that, bind may be called many times as the row is recycled for different items.
 * Each show/hide choice in bind sets both views involved, so visibility left by an earlier item
 * never carries over to the next.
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

class ToAccountBPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.to_account_b)
    View mAccountLayout;

    @BindView(R.id.to_account_b_name)
    TextView mAccountName;

    @BindView(R.id.to_account_b_credit_card)
    TextView mAccountCreditCard;

    @BindView(R.id.to_account_b_bsb)
    NabBsbAndAccountNumberView mAccountBsb;

    @BindView(R.id.to_account_b_reference_number)
    TextView mAccountDescription;

    @BindView(R.id.to_account_b_amount)
    TextView mAccountAmount;

    @BindView(R.id.to_account_b_new_beneficiary_details)
    View mNewBeneficiaryDetailsView;

    /**
     * Payee-description label, used as the prefix of the reference text for domestic payments.
     */
    @BindString(R.string.MT11787)
    String mDescriptionForPayeeLabel;

    ToAccountBPaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        // The cast assumes only PaymentInformationItem instances are routed to this holder. Any
        // other ListItem throws ClassCastException here.
        PaymentInformationItem paymentInformationItem = (PaymentInformationItem) item;
        PaymentInformation paymentInformation = paymentInformationItem.getInformation();

        mAccountLayout.setVisibility(View.VISIBLE);

        mAccountName.setText(StringUtils.nullToEmpty(paymentInformation.toAccount.accountName));

        // Credit card accounts show the raw card number, with its spellDigits form as the content
        // description. Every other type, including a null type code, shows the BSB and account
        // number view instead.
        if (paymentInformation.toAccount.accountTypeCode != null &&
                paymentInformation.toAccount.accountTypeCode == PaymentInformation.PaymentAccountTypeCode.CREDIT_CARD) {
            final String creditCardNumber = paymentInformation.toAccount.accountNumber;
            mAccountCreditCard.setText(creditCardNumber);
            mAccountCreditCard.setContentDescription(AccessibilityUtils.spellDigits(creditCardNumber));
            mAccountCreditCard.setVisibility(View.VISIBLE);
            mAccountBsb.setVisibility(View.GONE);
        } else {
            mAccountBsb.setAccountDetails(StringUtils.nullToEmpty(paymentInformation.toAccount.bsb),
                    StringUtils.nullToEmpty(paymentInformation.toAccount.accountNumber));
            mAccountCreditCard.setVisibility(View.GONE);
            mAccountBsb.setVisibility(View.VISIBLE);
        }

        final String description;
        final String accessibilityDescription;
        // A null reference becomes empty, so the label still renders; with a label "X" the
        // domestic text is "X: ".
        String reference = StringUtils.nullToEmpty(paymentInformation.toAccount.transactionReference);

        // Domestic payments get "label: reference" through String.format. Other payment types use
        // the ref-label string resources for both the text and the content description.
        if (paymentInformation.paymentType == PaymentInformation.PaymentType.DOMESTIC) {
            description = String.format("%s: %s", mDescriptionForPayeeLabel, reference);
        } else {
            description = context.getString(R.string.payment_information_to_account_ref_label, reference);
            accessibilityDescription = context.getString(R.string.accessibility_payment_information_to_account_ref_label, reference);
            mAccountDescription.setContentDescription(accessibilityDescription);
        }
        mAccountDescription.setText(description);

        final CharSequence amountText = PaymentInfoFormatter.buildToAccountSummary(context, paymentInformation);
        // Builds the same summary as the visible amount, but prefixed with the accessibility
        // amount string, and uses it for screen readers.
        final CharSequence amountDescription = PaymentInfoFormatter.buildToAccountSummaryWithPrefix(context, paymentInformation, context.getString(R.string.accessibility_amount, " "));
        mAccountAmount.setText(amountText);
        mAccountAmount.setContentDescription(amountDescription);

        // The new-beneficiary details appear only while the item reports a pending new
        // beneficiary.
        mNewBeneficiaryDetailsView
                .setVisibility(paymentInformationItem.isPendingNewBeneficiary() ? View.VISIBLE : View.GONE);
    }
}
