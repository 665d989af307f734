/*
 * Ties the footer holder's progress bar to its view: the constructor finds it by id inside the row
 * view and stores it on the holder, and unbind clears that field again.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentListAdapter$PaymentFooterViewHolder_ViewBinding implements Unbinder {
    private PaymentListAdapter.PaymentFooterViewHolder target;

    @UiThread
    public PaymentListAdapter$PaymentFooterViewHolder_ViewBinding(PaymentListAdapter.PaymentFooterViewHolder target, View source) {
        this.target = target;

        // Throws, naming this field, when the footer layout lacks the id or the view found there
        // is not a ProgressBar.
        target.paymentLoadingMoreProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar_payments_list_footer, "field 'paymentLoadingMoreProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentListAdapter.PaymentFooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentLoadingMoreProgress = null;
    }
}
