/*
 * Connects the message_panel view inside a disclaimer item view to PaymentDisclaimerViewHolder's
 * field, and clears that field on unbind. ButterKnife.bind, called in PaymentItemViewHolder's
 * constructor, locates and runs this binding.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentDisclaimerViewHolder_ViewBinding implements Unbinder {
    private PaymentDisclaimerViewHolder target;

    @UiThread
    public PaymentDisclaimerViewHolder_ViewBinding(PaymentDisclaimerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no message_panel view, or if that view
        // is not a MessagePanelView.
        target.mMessagePanelView = Utils.findRequiredViewAsType(source, R.id.message_panel, "field 'mMessagePanelView'", MessagePanelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentDisclaimerViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessagePanelView = null;
    }
}
