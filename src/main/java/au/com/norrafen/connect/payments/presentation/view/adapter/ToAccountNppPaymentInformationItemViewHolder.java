/*
 * Fills the detail row for an Npp payment. The row covers payee name and identifier, reference,
 * amount, status, value date, payment id, an expandable detailed description and the payment
 * method. The view binding fills the fields once when the holder is built, and bind then runs for
 * each item the row shows, reading everything from that item's PaymentInformation. Every show/hide
 * choice sets both views involved, so a recycled row keeps no visibility from the previous item.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.connect.common.ui.ExpandableTextView;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;
import au.com.norrafen.nabcommonui.view.widget.NabTwoColumnLabelValueRow;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

class ToAccountNppPaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.to_account_npp_layout)
    View mAccountLayout;

    @BindView(R.id.to_account_pay_id_name)
    TextView mPayIdName;

    @BindView(R.id.to_account_pay_id)
    TextView mPayId;

    @BindView(R.id.to_account_bsb)
    NabBsbAndAccountNumberView mBsbAccount;

    @BindView(R.id.to_account_description)
    TextView mAccountDescription;

    @BindView(R.id.to_account_amount)
    TextView mAccountAmount;

    @BindView(R.id.to_account_b_new_beneficiary_details)
    View newBeneficiaryLayout;

    @BindView(R.id.payment_status_row)
    NabTwoColumnLabelValueRow mStatusRow;

    @BindView(R.id.payment_when_row)
    NabTwoColumnLabelValueRow mWhenRow;

    @BindView(R.id.detailed_description_row)
    View mDetailedDescriptionRow;

    @BindView(R.id.detailed_description_etv)
    ExpandableTextView mDetailedDescriptionEtv;

    @BindView(R.id.payment_id_row)
    NabTwoColumnLabelValueRow mPaymentIdRow;

    @BindView(R.id.payment_method_row)
    NabTwoColumnLabelValueRow mPaymentMethodRow;

    @BindView(R.id.to_account_npp_service_osko_legal_message_tv)
    MessagePanelView mNppServiceOskoLegalMessage;

    @BindString(R.string.MT11787)
    String mDescriptionForPayeeLabel;

    ToAccountNppPaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        // The cast assumes only PaymentInformationItem instances reach this holder; any other
        // ListItem throws here.
        PaymentInformationItem paymentInformationItem = (PaymentInformationItem) item;
        PaymentInformation paymentInformation = paymentInformationItem.getInformation();

        mAccountLayout.setVisibility(View.VISIBLE);

        // Pay ID name, falling back to the account name
        mPayIdName.setText(TextUtils.isNotEmpty(paymentInformation.toAccount.payIdName)
                ? paymentInformation.toAccount.payIdName
                : StringUtils.nullToEmpty(paymentInformation.toAccount.accountName));

        // Show the Pay ID, the credit card number or the BSB and account number
        if (TextUtils.isEmpty(paymentInformation.toAccount.payId)) {
            // The account type matters only when there is no Pay ID. A credit card reuses the
            // mPayId text view for the card number, with its spellDigits form for screen readers.
            // Any other type, or a null type, shows the BSB and account view.
            if (paymentInformation.toAccount.accountTypeCode != null
                    && paymentInformation.toAccount.accountTypeCode == PaymentInformation.PaymentAccountTypeCode.CREDIT_CARD) {
                final String creditCardNumber = paymentInformation.toAccount.accountNumber;
                mPayId.setText(creditCardNumber);
                mPayId.setContentDescription(AccessibilityUtils.spellDigits(creditCardNumber));
                mPayId.setVisibility(View.VISIBLE);
                mBsbAccount.setVisibility(View.GONE);
            } else {
                mBsbAccount.setAccountDetails(StringUtils.nullToEmpty(paymentInformation.toAccount.bsb),
                        StringUtils.nullToEmpty(paymentInformation.toAccount.accountNumber));
                mBsbAccount.setVisibility(View.VISIBLE);
                mPayId.setVisibility(View.GONE);
            }
        } else {
            // A Pay ID that is present takes priority over card and BSB details. No content
            // description is set for it here.
            mPayId.setText(paymentInformation.toAccount.payId);
            mPayId.setVisibility(View.VISIBLE);
            mBsbAccount.setVisibility(View.GONE);
        }

        String reference = StringUtils.nullToEmpty(paymentInformation.toAccount.transactionReference);
        // Unlike the B holder, this always uses the "label: reference" form, whatever the payment
        // type.
        String description = String.format("%s: %s", mDescriptionForPayeeLabel, reference);
        mAccountDescription.setText(description);

        final CharSequence amountText = PaymentInfoFormatter.buildToAccountSummary(context, paymentInformation);
        final CharSequence amountDescription = PaymentInfoFormatter.buildToAccountSummaryWithPrefix(context, paymentInformation, context.getString(R.string.accessibility_amount, " "));
        mAccountAmount.setText(amountText);
        mAccountAmount.setContentDescription(amountDescription);

        newBeneficiaryLayout
                .setVisibility(paymentInformationItem.isPendingNewBeneficiary() ? View.VISIBLE : View.GONE);

        // The status and value date rows are overwritten on every bind, so they never show values
        // from a previous item.
        mStatusRow.setValue(StringUtils.capitalize(StringUtils.toReadableText(paymentInformation.paymentStatusCode.getValue())));
        mWhenRow.setValue(DateUtils.formatShortDate(DateUtils.parseFlexibleDate(paymentInformation.valueDate)));

        mPaymentIdRow.setValue(paymentInformation.paymentId);
        // The row shows the raw payment id, while screen readers get its spellDigits form.
        mPaymentIdRow.setValueContentDescription(AccessibilityUtils.spellDigits(paymentInformation.paymentId));

        mDetailedDescriptionEtv.setExpandedText(paymentInformation.toAccount.detailedDescription);
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Folding is turned off while touch exploration is on, so screen reader users get the full
        // description without having to expand it. A missing AccessibilityManager is treated as
        // touch exploration being off.
        mDetailedDescriptionEtv.setFoldingEnabled(accessibilityManager == null || !accessibilityManager.isTouchExplorationEnabled());

        // The X2P subtype shows a symbol with its own content description, an empty text value and
        // the legal message CT0014. All other subtypes hide the symbol, clear its drawable, show
        // the fast-payment text and use CT0030.
        if (paymentInformation.paymentSubType.equals(PaymentInformation.PaymentSubtype.DOMESTIC_NPP_X2P)) {
            mPaymentMethodRow.setSymbolVisible(true);
            mPaymentMethodRow.getSymbolView().setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.osko, context.getTheme()));
            mPaymentMethodRow.getSymbolView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mPaymentMethodRow.getSymbolView().setContentDescription(context.getString(R.string.payment_information_npp_service_osko_accessibility));
            mPaymentMethodRow.setValue("");
            mNppServiceOskoLegalMessage.setText(context.getString(R.string.CT0014));
        } else {
            mPaymentMethodRow.setSymbolVisible(false);
            // Clearing the drawable and, below, the value content description undoes what an
            // earlier X2P item may have set on this recycled row.
            mPaymentMethodRow.getSymbolView().setImageDrawable(null);
            mPaymentMethodRow.setValue(R.string.payment_information_npp_service_fast_payment);
            mPaymentMethodRow.setValueContentDescription("");
            mNppServiceOskoLegalMessage.setText(context.getString(R.string.CT0030));
        }
    }
}
