/*
 * Finds the layout_instruction_text panel in a header item view and assigns it to
 * PaymentHeaderViewHolder, then sets that field to null on unbind.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentHeaderViewHolder_ViewBinding implements Unbinder {
    private PaymentHeaderViewHolder target;

    @UiThread
    public PaymentHeaderViewHolder_ViewBinding(PaymentHeaderViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a MessagePanelView, so a wrong
        // layout fails when the holder is created.
        target.mMessagePanelView = Utils.findRequiredViewAsType(source, R.id.layout_instruction_text, "field 'mMessagePanelView'", MessagePanelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentHeaderViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessagePanelView = null;
    }
}
