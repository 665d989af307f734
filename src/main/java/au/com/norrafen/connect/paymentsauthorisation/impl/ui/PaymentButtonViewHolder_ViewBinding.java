/*
 * Connects PaymentButtonViewHolder to its item view by looking up the submit TextView, and unbind
 * later clears that field.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentButtonViewHolder_ViewBinding implements Unbinder {
    private PaymentButtonViewHolder target;

    @UiThread
    public PaymentButtonViewHolder_ViewBinding(PaymentButtonViewHolder target, View source) {
        this.target = target;

        // Throws if btn_submit is missing from the layout or is not a TextView, and the error
        // names the field.
        target.mButtonView = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mButtonView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentButtonViewHolder target = this.target;
        // A second call to unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonView = null;
    }
}
