/*
 * Shows the beneficiary bank section of a payment. bind casts the item to
 * BeneficiaryCountryPaymentInfo, fills the overseas charge, SWIFT code, bank name-and-address
 * line, instructions and country, and hides rows whose source values are empty. bindClearingSystem
 * adds a clearing-system row only for international payments whose payee account carries a CHIPS,
 * FEDWIRE or SORT_CODE code, with separate strings for display and for the spoken description.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.BeneficiaryCountryPaymentInfo;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class BeneficiaryBankDetailsPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.beneficiary_bank_details)
    View mLayout;
    @BindView(R.id.beneficiary_bank_details_swift_label)
    TextView mSwiftLabel;
    @BindView(R.id.beneficiary_bank_details_swift)
    TextView mSwift;
    @BindView(R.id.beneficiary_bank_details_country)
    TextView mCountry;
    @BindView(R.id.beneficiary_bank_details_name)
    TextView mName;
    @BindView(R.id.beneficiary_bank_details_charge)
    TextView mCharge;
    @BindView(R.id.beneficiary_bank_details_instructions)
    TextView mInstructions;
    @BindView(R.id.beneficiary_bank_clearing_system)
    TextView mClearingSystem;

    BeneficiaryBankDetailsPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        // The cast throws ClassCastException for any other ListItem type. beneficiaryBankDetails
        // and its bankAddress are read without null checks, so both must be present.
        BeneficiaryCountryPaymentInfo beneficiaryCountryPaymentInfo = (BeneficiaryCountryPaymentInfo) listItem;
        final PaymentInformation information = beneficiaryCountryPaymentInfo.getInformation();
        mLayout.setVisibility(View.VISIBLE);
        mCharge.setText(
                StringUtils.nullToEmpty(information.beneficiaryBankDetails.overseasBankCharge));

        // The bank name and three address lines are combined into one string. Whether that
        // combined string is empty decides below whether the name row is kept.
        String concatStrings = StringUtils.concatStrings(information.beneficiaryBankDetails.bankName, information.beneficiaryBankDetails.bankAddress.addressLine1,
                information.beneficiaryBankDetails.bankAddress.addressLine2, information.beneficiaryBankDetails.bankAddress.addressLine3);

        // The two checks are independent, not else-if. With no name or address, only the SWIFT row
        // is used. With no SWIFT code, only the name row is used. When both values are present,
        // neither block runs, and both rows stay visible with the values set here.
        mSwift.setText(information.beneficiaryBankDetails.bankSwiftBicCode);
        // Both rows are shown first because the checks below can only hide. Without this reset, a
        // row hidden on an earlier bind of the same holder would stay hidden for a payment that
        // has the value.
        mSwift.setVisibility(View.VISIBLE);
        mSwiftLabel.setVisibility(View.VISIBLE);
        mName.setText(
                context.getString(R.string.payment_information_beneficiary_bank_details_name_and_address_label) + " " + concatStrings);
        mName.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(concatStrings)) {
            // When there is no name or address, the SWIFT label is given its own spoken
            // description before the name row is hidden.
            mSwiftLabel.setContentDescription(context.getString(R.string.payment_information_beneficiary_bank_details_swift_accessibility));
            mName.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(information.beneficiaryBankDetails.bankSwiftBicCode)) {
            mSwift.setVisibility(View.GONE);
            mSwiftLabel.setVisibility(View.GONE);
        }

        // The clearing-system row is settled before the instructions and country so that every
        // visibility decision for this bind is made within this one call.
        bindClearingSystem(information);

        mInstructions.setText(
                context.getString(R.string.payment_information_beneficiary_bank_details_instructions_label,
                        StringUtils.nullToEmpty(information.beneficiaryBankDetails.bankInstruction)));

        // A label with text takes precedence. Otherwise the country name is shown, even if it is
        // empty.
        if (mCountry != null) {
            if (TextUtils.isNotEmpty((beneficiaryCountryPaymentInfo.getLabel()))) {
                mCountry.setText(beneficiaryCountryPaymentInfo.getLabel());
            } else {
                mCountry.setText(beneficiaryCountryPaymentInfo.getCountryName());
            }
        }
    }

    private void bindClearingSystem(PaymentInformation information) {

        // Zero means no clearing-system row. textId stays zero unless the payment is
        // international, toAccount and its code are non-null, and the code is one of the three
        // cases; any other code falls to default and hides the row.
        int textId = 0;
        int contentDescriptionId = 0;
        if (PaymentInfoFormatter.isInternational(information) && information.toAccount != null && (information.toAccount.clearingSystemCode != null)) {

            switch (information.toAccount.clearingSystemCode) {
                case CHIPS:
                    // CHIPS and SORT_CODE use one string for both the text and the spoken
                    // description, while FEDWIRE uses a separate accessibility string for the
                    // description.
                    textId = contentDescriptionId = R.string.payment_information_clearing_system_chips;
                    break;
                case FEDWIRE:
                    textId = R.string.payment_information_clearing_system_fedwire;
                    contentDescriptionId = R.string.accessibility_payment_information_clearing_system_fedwire;
                    break;
                case SORT_CODE:
                    textId = contentDescriptionId = R.string.payment_information_clearing_system_sort_code;
                    break;
                default:
                    break;
            }
        }

        if (textId != 0) {
            // Both strings take clearingSystemReference as their format argument. For the
            // description, the reference is first passed through spellAlphanumeric, so the visible
            // and spoken forms differ only in how the reference is rendered.
            mClearingSystem.setText(context.getString(textId, information.toAccount.clearingSystemReference));
            mClearingSystem.setContentDescription(context.getString(contentDescriptionId, AccessibilityUtils.spellAlphanumeric(information.toAccount.clearingSystemReference)));
            mClearingSystem.setVisibility(View.VISIBLE);
        } else {
            // The row is hidden explicitly so that a holder reused from a payment that had a
            // clearing system does not keep showing the old reference.
            mClearingSystem.setVisibility(View.GONE);
        }
    }
}
