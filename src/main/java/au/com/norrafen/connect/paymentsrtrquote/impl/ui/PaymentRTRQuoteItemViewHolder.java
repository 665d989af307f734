/*
 * Shows a payment row that has a description. bind casts the state to PaymentItemState and copies
 * its five display strings into TextViews, each with its accessibility text as the content
 * description. The base constructor fills the TextView fields through ButterKnife before bind can
 * be called.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentItemState;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class PaymentRTRQuoteItemViewHolder extends PaymentRtrQuoteBaseViewHolder {

    /**
     * These fields must not be private, because the view binding class assigns them directly.
     */
    @BindView(R.id.txt_payment_description)
    TextView mDescriptionText;
    @BindView(R.id.txt_payment_type)
    TextView mPaymentTypeText;
    @BindView(R.id.txt_payment_value_date)
    TextView mPaymentValueDateText;
    @BindView(R.id.txt_payment_id)
    TextView mPaymentIdText;
    @BindView(R.id.txt_payment_amount)
    TextView mPaymentAmountText;

    public PaymentRTRQuoteItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RtrQuoteViewState viewState) {
        // Throws ClassCastException for any other state type, so only ITEM states may reach this
        // holder.
        PaymentItemState paymentItemState = (PaymentItemState) viewState;

        // Each view gets its visible text, then its spoken text on the next line.
        mDescriptionText.setText(paymentItemState.getDescription());
        mDescriptionText.setContentDescription(paymentItemState.getDescriptionAccessibilityText());
        mPaymentTypeText.setText(paymentItemState.getPaymentType());
        mPaymentTypeText.setContentDescription(paymentItemState.getPaymentTypeAccessibilityText());
        mPaymentIdText.setText(paymentItemState.getPaymentId());
        mPaymentIdText.setContentDescription(paymentItemState.getPaymentIdAccessibilityText());
        mPaymentAmountText.setText(paymentItemState.getAmount());
        mPaymentAmountText.setContentDescription(paymentItemState.getAmountAccessibilityText());
        mPaymentValueDateText.setText(paymentItemState.getValueDate());
        mPaymentValueDateText.setContentDescription(paymentItemState.getValueDateAccessibilityText());
    }
}
