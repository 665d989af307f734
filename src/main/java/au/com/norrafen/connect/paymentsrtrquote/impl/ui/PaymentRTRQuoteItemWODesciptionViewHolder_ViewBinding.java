/*
 * Looks up the four TextViews of the row without a description and assigns them to the holder;
 * unbind clears them.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentRTRQuoteItemWODesciptionViewHolder_ViewBinding implements Unbinder {
    private PaymentRTRQuoteItemWODesciptionViewHolder target;

    @UiThread
    public PaymentRTRQuoteItemWODesciptionViewHolder_ViewBinding(PaymentRTRQuoteItemWODesciptionViewHolder target, View source) {
        this.target = target;

        // There is no lookup for txt_payment_type, so this layout need not contain that id; a
        // missing or wrongly typed view among these four fails with the field name given.
        target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.txt_payment_description, "field 'mDescriptionText'", TextView.class);
        target.mPaymentValueDateText = Utils.findRequiredViewAsType(source, R.id.txt_payment_value_date, "field 'mPaymentValueDateText'", TextView.class);
        target.mPaymentIdText = Utils.findRequiredViewAsType(source, R.id.txt_payment_id, "field 'mPaymentIdText'", TextView.class);
        target.mPaymentAmountText = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'mPaymentAmountText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentRTRQuoteItemWODesciptionViewHolder target = this.target;
        // Repeated unbind throws because target is nulled below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to the row's views.
        target.mDescriptionText = null;
        target.mPaymentValueDateText = null;
        target.mPaymentIdText = null;
        target.mPaymentAmountText = null;
    }
}
