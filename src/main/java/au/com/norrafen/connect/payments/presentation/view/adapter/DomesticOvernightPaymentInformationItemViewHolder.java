/*
 * Fills the from-account card of a payment information row from a PaymentInformationItem. It shows
 * the account name, BSB and number, a prefixed description and the formatted amount with a
 * separate spoken version. Unless the payment is a direct debit, it also shows a transaction id
 * and status header. Views are bound in the constructor, so bind relies on construction having
 * finished, and it uses the inherited context. The remitter and user-id rows are hidden on every
 * bind even though their text is still filled in.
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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * This is the "View" part of the view-model for presenting a domestic payment from account.
 */

class DomesticOvernightPaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.from_account_a)
    View mAccountLayout;

    @BindView(R.id.from_account_a_wrapper)
    View mAccountHeaderWrapper;

    @BindView(R.id.from_account_a_transactionid)
    TextView mAccountTransactionId;

    @BindView(R.id.from_account_a_transactionstatus)
    TextView mAccountTransactionStatus;

    @BindView(R.id.from_account_a_name)
    TextView mAccountName;

    @BindView(R.id.from_account_a_bsb)
    NabBsbAndAccountNumberView mAccountBsb;

    @BindView(R.id.from_account_a_description)
    TextView mAccountDescription;

    @BindView(R.id.from_account_a_amount)
    TextView mAccountAmount;

    @BindView(R.id.from_account_a_user_id)
    TextView mAccountUserId;

    @BindView(R.id.from_account_a_remitter)
    TextView mAccountRemitter;

    @BindView(R.id.from_account_a_user_id_label)
    TextView mAccountUserIdLabel;

    @BindView(R.id.from_account_a_remitter_label)
    TextView mAccountRemitterLabel;

    /**
     * Prefix for the description line. It is read from string resource CT0117 once, when the views
     * are bound in the constructor.
     */
    @BindString(R.string.CT0117)
    String mDescriptionForYouLabel;

    DomesticOvernightPaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        // The cast means only PaymentInformationItem rows may reach this holder; any other
        // ListItem throws ClassCastException.
        PaymentInformationItem paymentInformationItem = (PaymentInformationItem) item;
        PaymentInformation info = paymentInformationItem.getInformation();

        // The card is made visible on every bind, whatever the content.
        mAccountLayout.setVisibility(View.VISIBLE);

        // Remitter and user rows are not shown for this payment type.
        mAccountRemitter.setVisibility(View.GONE);
        mAccountRemitterLabel.setVisibility(View.GONE);
        mAccountUserId.setVisibility(View.GONE);
        mAccountUserIdLabel.setVisibility(View.GONE);

        mAccountName.setText(StringUtils.nullToEmpty(info.fromAccount.accountName));
        mAccountBsb.setAccountDetails(info.fromAccount.bsb, info.fromAccount.accountNumber);

        // nullToEmpty matters here because String.format writes a null argument as "null". A null
        // description gives "<CT0117 text>: " instead of "<CT0117 text>: null".
        String descriptionText =
                String.format("%s: %s", mDescriptionForYouLabel, StringUtils.nullToEmpty(info.fromAccount.description));
        mAccountDescription.setText(descriptionText);

        // The screen gets the plain summary. The content description comes from a second formatter
        // call that takes the accessibility_amount string (formatted with one space argument) as a
        // prefix, so screen readers hear a labelled amount.
        CharSequence accountAmount = PaymentInfoFormatter.buildFromAccountSummary(context, info);
        CharSequence accessibilityAmount = PaymentInfoFormatter.buildFromAccountSummaryWithPrefix(
                context, info, context.getString(R.string.accessibility_amount, " "));
        mAccountAmount.setText(accountAmount);
        mAccountAmount.setContentDescription(accessibilityAmount);

        // From Account Remitter
        String remitterName = info.paymentType.equals(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_CREDIT) ?
                info.fromAccount.accountName : info.remitterInfo.remitterName;
        mAccountRemitter.setText(StringUtils.nullToEmpty(remitterName));

        // Joining with a space and then trimming leaves no stray space when one part is missing.
        // For example, id "1234" with a null name gives "1234", and both null gives "".
        String userText =
                (StringUtils.nullToEmpty(info.fromAccount.deUserId) + " "
                        + StringUtils.nullToEmpty(info.fromAccount.deUserName)).trim();
        mAccountUserId.setText(userText);

        // Direct debits hide the whole id and status header. Every other type sets it back to
        // VISIBLE, so a recycled holder that hid it for an earlier row shows it again.
        if (PaymentInfoFormatter.isDirectDebit(info)) {
            mAccountHeaderWrapper.setVisibility(View.GONE);
        } else {
            mAccountHeaderWrapper.setVisibility(View.VISIBLE);
            mAccountTransactionId.setText(String.valueOf(info.fromAccount.transactionId));
            mAccountTransactionStatus.setText(PaymentInfoFormatter.getTransactionStatusText(context, info));
        }
    }
}
