/*
 * Extends the disclaimer binding so that the super constructor fills the parent's hidden
 * mMessagePanelView first; this class's own field is then assigned the same view.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.internal.Utils;

public class PaymentNppDisclaimerViewHolder_ViewBinding extends PaymentDisclaimerViewHolder_ViewBinding {
    private PaymentNppDisclaimerViewHolder target;

    @UiThread
    public PaymentNppDisclaimerViewHolder_ViewBinding(PaymentNppDisclaimerViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Assigned through the subclass type, so this reaches the field declared in
        // PaymentNppDisclaimerViewHolder rather than the hidden parent field.
        target.mMessagePanelView = Utils.findRequiredViewAsType(source, R.id.message_panel, "field 'mMessagePanelView'", MessagePanelView.class);
    }

    @Override
    public void unbind() {
        PaymentNppDisclaimerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessagePanelView = null;

        // Clears this class's field first, then lets the parent binding clear the parent's field.
        super.unbind();
    }
}
