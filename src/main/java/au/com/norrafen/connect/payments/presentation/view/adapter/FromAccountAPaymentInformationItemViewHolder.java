/*
 * Fills the from-account card of a payment information row. It shows the account name, BSB and
 * number, a labelled description, the amount, the remitter, and the user id and name, plus an id
 * and status header unless the payment is a direct debit. It also sets screen-reader descriptions
 * for the amount, user id and status. Views are bound in the constructor, and bind reads the
 * PaymentInformation inside the item together with the inherited context. The visibility of the
 * remitter and user rows is never changed here, so the layout decides it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * This is the "View" part of the view-model for presenting a payment from account.
 */

class FromAccountAPaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.from_account_a)
    View mLayout;

    @BindView(R.id.from_account_a_wrapper)
    View mHeaderWrapper;

    @BindView(R.id.from_account_a_transactionid)
    TextView mTransactionId;

    @BindView(R.id.from_account_a_transactionstatus)
    TextView mTransactionStatus;

    @BindView(R.id.from_account_a_name)
    TextView mName;

    @BindView(R.id.from_account_a_bsb)
    NabBsbAndAccountNumberView mBsbAccount;

    @BindView(R.id.from_account_a_description)
    TextView mDescription;

    @BindView(R.id.from_account_a_amount)
    TextView mAmount;

    @BindView(R.id.from_account_a_user_id)
    TextView mUserId;

    @BindView(R.id.from_account_a_remitter)
    TextView mRemitter;

    @BindView(R.id.from_account_a_user_id_label)
    TextView mUserIdLabel;

    @BindView(R.id.from_account_a_remitter_label)
    TextView mRemitterLabel;

    FromAccountAPaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        // Only PaymentInformationItem rows may be routed here; any other ListItem throws
        // ClassCastException.
        PaymentInformationItem paymentInformationItem = (PaymentInformationItem) item;
        PaymentInformation info = paymentInformationItem.getInformation();

        mLayout.setVisibility(View.VISIBLE);

        mName.setText(StringUtils.nullToEmpty(info.fromAccount.accountName));
        mBsbAccount.setAccountDetails(info.fromAccount.bsb, info.fromAccount.accountNumber);

        // getString formats a null argument as "null", so a missing description is replaced with
        // an empty string before it fills the label's placeholder.
        String descriptionLabel = context.getString(R.string.payment_information_account_description_label,
                StringUtils.nullToEmpty(info.fromAccount.description));
        mDescription.setText(descriptionLabel);

        CharSequence accountAmount = PaymentInfoFormatter.buildFromAccountSummary(context, info);
        // Screen readers get the summary with the accessibility_amount text (formatted with one
        // space argument) as a prefix, while the screen shows the summary without it.
        CharSequence accessibilityAmount = PaymentInfoFormatter.buildFromAccountSummaryWithPrefix(
                context, info, context.getString(R.string.accessibility_amount, " "));
        mAmount.setText(accountAmount);
        mAmount.setContentDescription(accessibilityAmount);

        // From Account Remitter
        String remitterName = info.paymentType.equals(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_CREDIT) ?
                info.fromAccount.accountName : info.remitterInfo.remitterName;
        mRemitter.setText(StringUtils.nullToEmpty(remitterName));

        // Trimming drops the joining space when a part is missing. For example, null id and name
        // "Sam" gives "Sam", and both null gives "".
        String userText =
                (StringUtils.nullToEmpty(info.fromAccount.deUserId) + " "
                        + StringUtils.nullToEmpty(info.fromAccount.deUserName)).trim();
        mUserId.setText(userText);

        // Content description for De User ID
        String deUserIdAccessibility = AccessibilityUtils.spellDigits(StringUtils.nullToEmpty(info.fromAccount.deUserId));
        String accessibilityDeUserText =
                (deUserIdAccessibility + " " + StringUtils.nullToEmpty(info.fromAccount.deUserName)).trim();
        mUserId.setContentDescription(accessibilityDeUserText);

        // Direct debits hide the header. Other types show it again, which resets a recycled holder
        // that hid it earlier.
        if (PaymentInfoFormatter.isDirectDebit(info)) {
            mHeaderWrapper.setVisibility(View.GONE);
        } else {
            mHeaderWrapper.setVisibility(View.VISIBLE);
            mTransactionId.setText(String.valueOf(info.fromAccount.transactionId));
            String transactionStatusText = PaymentInfoFormatter.getTransactionStatusText(context, info);
            mTransactionStatus.setText(transactionStatusText);
            // The status content description wraps the exact text shown on screen in a format
            // string, so the two cannot disagree.
            mTransactionStatus.setContentDescription(
                    context.getString(R.string.payment_information_accessibility_transactions_status,
                            transactionStatusText));
        }
    }
}
