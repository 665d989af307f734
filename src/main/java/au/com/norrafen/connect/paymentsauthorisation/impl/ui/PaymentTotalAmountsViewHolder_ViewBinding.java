/*
 * Finds the layout_total_amounts container in a total amounts item view and assigns it to
 * PaymentTotalAmountsViewHolder, then sets it to null on unbind.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentTotalAmountsViewHolder_ViewBinding implements Unbinder {
    private PaymentTotalAmountsViewHolder target;

    @UiThread
    public PaymentTotalAmountsViewHolder_ViewBinding(PaymentTotalAmountsViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a ViewGroup.
        target.mTotalAmountsLayout = Utils.findRequiredViewAsType(source, R.id.layout_total_amounts, "field 'mTotalAmountsLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentTotalAmountsViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalAmountsLayout = null;
    }
}
