/*
 * Fills a row describing one transaction of a payment, taken from a TransactionItem that carries
 * both the Transaction and its parent PaymentInformation. Account, number, reference, amount and
 * status come from the transaction. The payment decides whether the amount is marked international
 * and which reference format is used. rateSourceLabel turns the raw status into sentence case for
 * display.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.TransactionItem;
import au.com.norrafen.connect.sdk.payments.domain.Transaction;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.BindView;
import butterknife.ButterKnife;

class TransactionPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.transaction_account_name)
    TextView mAccountName;

    @BindView(R.id.transaction_account_number)
    NabBsbAndAccountNumberView mAccountNumber;

    @BindView(R.id.transaction_number)
    TextView mTransactionNumber;

    @BindView(R.id.transaction_reference_number)
    TextView mTransactionReferenceNumber;

    @BindView(R.id.transaction_amount)
    TextView mTransactionAmount;

    @BindView(R.id.transaction_status)
    TextView mTransactionStatus;

    @BindView(R.id.transaction_new_beneficiary_details)
    View mNewBeneficiaryDetailsView;

    TransactionPaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        // The cast assumes only TransactionItem instances are routed here; any other ListItem
        // throws ClassCastException.
        TransactionItem transactionItem = (TransactionItem) item;
        PaymentInformation paymentInformation = transactionItem.getInformation();
        Transaction transaction = transactionItem.getTransaction();

        mTransactionNumber.setText(transaction.transactionNo);

        mAccountName.setText(StringUtils.nullToEmpty(transaction.accountName));
        mAccountNumber.setAccountDetails(StringUtils.nullToEmpty(transaction.bsb),
                StringUtils.nullToEmpty(transaction.accountNumber));

        // One builder produces both texts: build for the visible amount, and buildWithPrefix for
        // the content description, which adds the accessibility amount prefix set below.
        PaymentInfoFormatter.SummaryBuilder labelBuilder = new PaymentInfoFormatter.SummaryBuilder(context);
        labelBuilder.setAmount(transaction.amount);
        labelBuilder.setCurrency(transaction.currency);
        labelBuilder.setDebit(transaction.isDebit);
        labelBuilder.setInternational(PaymentInfoFormatter.isInternational(paymentInformation));
        labelBuilder.setPrefix(context.getString(R.string.accessibility_amount, " "));

        mTransactionAmount.setText(labelBuilder.build());
        mTransactionAmount.setContentDescription(labelBuilder.buildWithPrefix());
        // The visible status is case-normalised, while the content description puts the raw status
        // into its string resource.
        mTransactionStatus.setText(rateSourceLabel(transaction.status));
        mTransactionStatus.setContentDescription(context.getString(R.string.payment_information_accessibility_transactions_status, transaction.status));

        String reference = StringUtils.nullToEmpty(transaction.reference);
        // Domestic payments show "label: reference" with the MT11787 label. Other payment types
        // use the ref-label resources for both the text and the content description.
        if (paymentInformation.paymentType == PaymentInformation.PaymentType.DOMESTIC) {
            String description = String.format("%s: %s",
                    context.getString(R.string.MT11787), reference);
            mTransactionReferenceNumber.setText(description);
        } else {
            mTransactionReferenceNumber.setText(context.getString(R.string.payment_information_to_account_ref_label, reference));
            mTransactionReferenceNumber.setContentDescription(context.getString(R.string.accessibility_payment_information_to_account_ref_label, reference));
        }

        mNewBeneficiaryDetailsView
                .setVisibility(transactionItem.isPendingNewBeneficiary() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null or empty input unchanged. Otherwise it lowercases the whole string and
     * uppercases the first character, so "PENDING" and "pEnDiNg" both become "Pending".
     * toLowerCase without an argument uses the default locale.
     */
    private String rateSourceLabel(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }

        value = value.toLowerCase();

        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
