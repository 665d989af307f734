/*
 * Fills the "to account A" section of the payment information list from a PaymentInformation.
 * Name, BSB and account, user line, description and amount are read from fromAccount. bind shows
 * the layout and joins the user id and name. It picks the remitter name by payment type, formats
 * the amount and its spoken form through PaymentInfoFormatter, and shows the transaction header
 * only for direct debits.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * View holder for To Account A details.
 */
class ToAccountAPaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.to_account_a)
    View mLayout;

    @BindView(R.id.to_account_a_wrapper)
    View mHeaderWrapper;

    @BindView(R.id.to_account_a_name)
    TextView mName;

    @BindView(R.id.to_account_a_bsb)
    NabBsbAndAccountNumberView mBsb;

    @BindView(R.id.to_account_a_user)
    TextView mUser;

    @BindView(R.id.to_account_a_amount)
    TextView mAmount;

    @BindView(R.id.to_account_a_remitter)
    TextView mRemitter;

    @BindView(R.id.to_account_a_description)
    TextView mDescription;

    @BindView(R.id.to_account_a_transactionid)
    TextView mTransactionId;

    @BindView(R.id.to_account_a_transactionstatus)
    TextView mTransactionStatus;

    @BindView(R.id.to_account_a_new_beneficiary_details)
    View mNewBeneficiaryDetailsView;

    ToAccountAPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        final PaymentInformationItem paymentItem = (PaymentInformationItem) listItem;
        final PaymentInformation information = paymentItem.getInformation();

        mLayout.setVisibility(View.VISIBLE);

        mName.setText(StringUtils.nullToEmpty(information.fromAccount.accountName));
        mBsb.setAccountDetails(information.fromAccount.bsb, information.fromAccount.accountNumber);
        // The user id and name are joined with one space only when the id is non-empty. For
        // example, id "ab12" and name "Ops" give "ab12 Ops", and a missing id gives "Ops". trim
        // then removes the space left when the name is empty.
        StringBuilder deUser = new StringBuilder();
        deUser.append(StringUtils.nullToEmpty(information.fromAccount.deUserId));
        deUser.append(deUser.length() > 0 ? " " : "");
        deUser.append(StringUtils.nullToEmpty(information.fromAccount.deUserName));
        mUser.setText(deUser.toString().trim());
        // A null description fills the label's format with an empty string.
        String desc = context.getString(R.string.payment_information_to_account_description_label,
                StringUtils.nullToEmpty(information.fromAccount.description));
        mDescription.setText(desc);
        // The null check comes first, so a null payment type takes the else branch. Direct-link
        // direct debits repeat the account name as the remitter. Every other type reads
        // remitterInfo, which must then be non-null.
        if (information.paymentType != null && information.paymentType.equals(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_DEBIT)) {
            mRemitter.setText(StringUtils.nullToEmpty(information.fromAccount.accountName));
        }
        else {
            mRemitter.setText(StringUtils.nullToEmpty(information.remitterInfo.remitterName));
        }

        CharSequence amount = PaymentInfoFormatter.buildFromAccountSummary(context, information);
        mAmount.setText(amount);
        // The spoken amount uses a prefix built from the accessibility amount string with a single
        // space as its argument.
        mAmount.setContentDescription(PaymentInfoFormatter.buildFromAccountSummaryWithPrefix(context, information, context.getString(R.string.accessibility_amount, " ")));

        // When the payment is not a direct debit, the header wrapper is hidden and the transaction
        // id and status texts are left as they were.
        if (PaymentInfoFormatter.isDirectDebit(information)) {
            mHeaderWrapper.setVisibility(View.VISIBLE);
            mTransactionId.setText(String.valueOf(information.fromAccount.transactionId));
            mTransactionStatus.setText(PaymentInfoFormatter.getTransactionStatusText(context, information));
        }
        else {
            mHeaderWrapper.setVisibility(View.GONE);
        }

        // The new beneficiary details block is shown only while the item is marked as a pending
        // new beneficiary.
        mNewBeneficiaryDetailsView.setVisibility(paymentItem.isPendingNewBeneficiary() ? View.VISIBLE : View.GONE);
    }
}
