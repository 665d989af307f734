/*
 * Looks up the three count TextViews of a summary item by id and assigns them to
 * PaymentSummaryViewHolder, then sets all three to null on unbind.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentSummaryViewHolder_ViewBinding implements Unbinder {
    private PaymentSummaryViewHolder target;

    @UiThread
    public PaymentSummaryViewHolder_ViewBinding(PaymentSummaryViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView, so a layout
        // lacking any of the three views fails when the holder is created.
        target.mGreenPaymentCountTv = Utils.findRequiredViewAsType(source, R.id.green_payment_count_tv, "field 'mGreenPaymentCountTv'", TextView.class);
        target.mAmberPaymentCountTv = Utils.findRequiredViewAsType(source, R.id.amber_payment_count_tv, "field 'mAmberPaymentCountTv'", TextView.class);
        target.mRedPaymentCountTv = Utils.findRequiredViewAsType(source, R.id.red_payment_count_tv, "field 'mRedPaymentCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentSummaryViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGreenPaymentCountTv = null;
        target.mAmberPaymentCountTv = null;
        target.mRedPaymentCountTv = null;
    }
}
