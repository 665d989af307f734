/*
 * Shows the beneficiary section of a payment. bind casts the item to PayeeCountryPaymentInfo and
 * fills the payee name, the account or IBAN with a digit-spelled spoken form, and the joined
 * address and instructions inside label strings. It also sets a credit amount built by
 * PaymentInfoFormatter.SummaryBuilder, the country, and a marker view that appears only for a
 * pending new beneficiary.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PayeeCountryPaymentInfo;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class BeneficiaryDetailsPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.beneficiary_details)
    View mLayout;
    @BindView(R.id.beneficiary_details_country)
    TextView mCountry;
    @BindView(R.id.beneficiary_details_name)
    TextView mName;
    @BindView(R.id.beneficiary_details_account)
    TextView mAccount;
    @BindView(R.id.beneficiary_details_address)
    TextView mAddress;
    @BindView(R.id.beneficiary_details_instructions)
    TextView mInstructions;
    @BindView(R.id.beneficiary_details_credit_amount)
    TextView mCreditAmount;
    @BindView(R.id.beneficiary_details_new_beneficiary_details)
    View mNewBeneficiaryDetailsView;

    BeneficiaryDetailsPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        // Any other ListItem type makes this cast throw. toAccount, beneficiaryDetails and its
        // addressLines are read without null checks.
        PayeeCountryPaymentInfo payeeCountryPaymentInfo = (PayeeCountryPaymentInfo) listItem;
        final PaymentInformation information = payeeCountryPaymentInfo.getInformation();
        mLayout.setVisibility(View.VISIBLE);
        mName.setText(StringUtils.nullToEmpty(information.toAccount.accountName));
        mAccount.setText(StringUtils.nullToEmpty(information.beneficiaryDetails.accountIbanNumber));
        // The visible text is guarded by nullToEmpty, but spellDigits receives the raw
        // accountIbanNumber. What a null account sounds like therefore depends on that helper.
        mAccount.setContentDescription(context.getString(R.string.payment_information_beneficiary_account_accessibility,
                                                         AccessibilityUtils
                                                                 .spellDigits(information.beneficiaryDetails.accountIbanNumber)));

        // The three beneficiary address lines are joined by concatStrings, and nullToEmpty guards
        // the result before it fills the address label's placeholder.
        String concatStrings = StringUtils.concatStrings(
                information.beneficiaryDetails.addressLines.addressLine1,
                information.beneficiaryDetails.addressLines.addressLine2,
                information.beneficiaryDetails.addressLines.addressLine3
        );
        mAddress.setText(context.getString(R.string.payment_information_beneficiary_details_address_label,
                                           StringUtils.nullToEmpty(concatStrings)));
        mInstructions.setText(
                context.getString(R.string.payment_information_beneficiary_details_instructions_label,
                                  StringUtils.nullToEmpty(information.beneficiaryDetails.instructions)));

        // One builder yields both strings: build gives the visible amount, and buildWithPrefix
        // gives the spoken one led by the prefix, so both share the same amount, currency and
        // flags. setDebit(false) presents the amount as a credit, and setInternational follows
        // PaymentInfoFormatter.isInternational for this payment.
        PaymentInfoFormatter.SummaryBuilder builder = new PaymentInfoFormatter.SummaryBuilder(context);
        builder.setAmount(information.beneficiaryDetails.totalAmount);
        builder.setCurrency(information.beneficiaryDetails.totalAmountCurrency);
        builder.setDebit(false);
        builder.setInternational(PaymentInfoFormatter.isInternational(information));
        // The prefix is the accessibility_amount string formatted with a single space as its
        // argument. It is used only by buildWithPrefix.
        builder.setPrefix(context.getString(R.string.accessibility_amount, " "));
        mCreditAmount.setText(builder.build());
        mCreditAmount.setContentDescription(builder.buildWithPrefix());

        if (mCountry != null) {
            // A label with text takes precedence over the country name. An empty label falls back
            // to getCountryName.
            if (TextUtils.isNotEmpty((payeeCountryPaymentInfo.getLabel()))) {
                mCountry.setText(payeeCountryPaymentInfo.getLabel());
            } else {
                mCountry.setText(payeeCountryPaymentInfo.getCountryName());
            }
        }
        // The marker's visibility is set both ways on every bind, so a reused holder never keeps
        // the pending-beneficiary marker from another payment.
        mNewBeneficiaryDetailsView.setVisibility(payeeCountryPaymentInfo.isPendingNewBeneficiary() ? View.VISIBLE : View.GONE);
    }
}
