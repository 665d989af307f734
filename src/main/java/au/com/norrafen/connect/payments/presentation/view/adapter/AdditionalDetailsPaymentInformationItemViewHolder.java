/*
 * Shows the additional payee and bank details of one payment. The constructor binds nine views in
 * the row, and bind casts the list item to PaymentInformationItem, then copies the payee name, up
 * to three payee address lines, the bank name and three bank address lines into them. Null strings
 * are shown as empty text, payee address lines without text are hidden, and a few rows also get
 * mergeTextDescriptions applied.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class AdditionalDetailsPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.additional_details)
    View mLayout;
    @BindView(R.id.additional_details_account_name)
    TextView mAccountName;
    @BindView(R.id.additional_details_address_line_one)
    TextView mAddressLineOne;
    @BindView(R.id.additional_details_address_line_two)
    TextView mAddressLineTwo;
    @BindView(R.id.additional_details_address_line_three)
    TextView mAddressLineThree;
    @BindView(R.id.additional_details_bank_name)
    TextView mBankName;
    @BindView(R.id.additional_details_bank_address_line_one)
    TextView mBankAddressLineOne;
    @BindView(R.id.additional_details_bank_address_line_two)
    TextView mBankAddressLineTwo;
    @BindView(R.id.additional_details_bank_address_line_three)
    TextView mBankAddressLineThree;

    AdditionalDetailsPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        // Any ListItem that is not a PaymentInformationItem makes this cast throw
        // ClassCastException. toAccount and its transactionAddressLines and bankAddressLines are
        // dereferenced without checks, so they must be non-null.
        final PaymentInformation information = ((PaymentInformationItem) listItem).getInformation();
        // The section is made visible on every bind instead of relying on whatever visibility the
        // view had before.
        mLayout.setVisibility(View.VISIBLE);
        mAccountName.setText(StringUtils.nullToEmpty(information.toAccount.accountName));
        String addressLineOne = StringUtils.nullToEmpty(information.toAccount.transactionAddressLines.addressLine1);
        // A null addressLine1 becomes "" through nullToEmpty and the row is set GONE, so a missing
        // line leaves no empty gap. A value such as "Level 2" keeps the row VISIBLE with that
        // text.
        mAddressLineOne.setVisibility(TextUtils.isNotEmpty(addressLineOne) ? View.VISIBLE : View.GONE);
        mAddressLineOne.setText(addressLineOne);
        // Only the first payee address line, the bank name and the first bank address line go
        // through mergeTextDescriptions in this method.
        AccessibilityUtils.mergeTextDescriptions(mAddressLineOne);
        String addressLineTwo = StringUtils.nullToEmpty(information.toAccount.transactionAddressLines.addressLine2);
        mAddressLineTwo.setVisibility(TextUtils.isNotEmpty(addressLineTwo) ? View.VISIBLE : View.GONE);
        mAddressLineTwo.setText(addressLineTwo);
        String addressLineThree = StringUtils.nullToEmpty(information.toAccount.transactionAddressLines.addressLine3);
        mAddressLineThree.setVisibility(TextUtils.isNotEmpty(addressLineThree) ? View.VISIBLE : View.GONE);
        mAddressLineThree.setText(addressLineThree);
        // The bank name fills the placeholder of a formatted label string, so the row still shows
        // the label with an empty name when counterTransactionBankName is null.
        mBankName.setText(context.getString(R.string.payment_information_additional_details_beneficiary_bank_name_label,
                                            StringUtils.nullToEmpty(information.toAccount.counterTransactionBankName)));
        AccessibilityUtils.mergeTextDescriptions(mBankName);
        // Unlike the payee lines, the bank address rows never have their visibility changed here,
        // so an empty bank line keeps its row with empty text.
        mBankAddressLineOne.setText(StringUtils.nullToEmpty(information.toAccount.bankAddressLines.addressLine1));
        AccessibilityUtils.mergeTextDescriptions(mBankAddressLineOne);
        mBankAddressLineTwo.setText(StringUtils.nullToEmpty(information.toAccount.bankAddressLines.addressLine2));
        mBankAddressLineThree.setText(StringUtils.nullToEmpty(information.toAccount.bankAddressLines.addressLine3));
    }
}
