/*
 * Shows a payment row whose description is empty. The description TextView shows the payment type
 * and its accessibility text instead, and there is no separate type view; the other three fields
 * are copied as in the full item row.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentItemState;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class PaymentRTRQuoteItemWODesciptionViewHolder extends PaymentRtrQuoteBaseViewHolder {

    /**
     * Must stay non-private so the view binding class can assign it.
     */
    @BindView(R.id.txt_payment_description)
    TextView mDescriptionText;
    @BindView(R.id.txt_payment_value_date)
    TextView mPaymentValueDateText;
    @BindView(R.id.txt_payment_id)
    TextView mPaymentIdText;
    @BindView(R.id.txt_payment_amount)
    TextView mPaymentAmountText;

    public PaymentRTRQuoteItemWODesciptionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RtrQuoteViewState viewState) {
        // Only PaymentItemState works here; any other state throws ClassCastException.
        PaymentItemState paymentItemState = (PaymentItemState) viewState;

        // The empty description's slot is reused for the payment type.
        mDescriptionText.setText(paymentItemState.getPaymentType());
        mDescriptionText.setContentDescription(paymentItemState.getPaymentTypeAccessibilityText());
        mPaymentValueDateText.setText(paymentItemState.getValueDate());
        mPaymentValueDateText.setContentDescription(paymentItemState.getValueDateAccessibilityText());
        mPaymentIdText.setText(paymentItemState.getPaymentId());
        mPaymentIdText.setContentDescription(paymentItemState.getPaymentIdAccessibilityText());
        mPaymentAmountText.setText(paymentItemState.getAmount());
        mPaymentAmountText.setContentDescription(paymentItemState.getAmountAccessibilityText());
    }
}
