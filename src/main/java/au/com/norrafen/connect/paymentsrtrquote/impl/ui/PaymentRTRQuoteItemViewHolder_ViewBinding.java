/*
 * Looks up the five payment TextViews in the row by id and assigns them to the holder's fields;
 * unbind clears them again.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentRTRQuoteItemViewHolder_ViewBinding implements Unbinder {
    private PaymentRTRQuoteItemViewHolder target;

    @UiThread
    public PaymentRTRQuoteItemViewHolder_ViewBinding(PaymentRTRQuoteItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field, given as the third
        // argument, when the id is missing from the layout or is not a TextView.
        target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.txt_payment_description, "field 'mDescriptionText'", TextView.class);
        target.mPaymentTypeText = Utils.findRequiredViewAsType(source, R.id.txt_payment_type, "field 'mPaymentTypeText'", TextView.class);
        target.mPaymentValueDateText = Utils.findRequiredViewAsType(source, R.id.txt_payment_value_date, "field 'mPaymentValueDateText'", TextView.class);
        target.mPaymentIdText = Utils.findRequiredViewAsType(source, R.id.txt_payment_id, "field 'mPaymentIdText'", TextView.class);
        target.mPaymentAmountText = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'mPaymentAmountText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentRTRQuoteItemViewHolder target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.mDescriptionText = null;
        target.mPaymentTypeText = null;
        target.mPaymentValueDateText = null;
        target.mPaymentIdText = null;
        target.mPaymentAmountText = null;
    }
}
