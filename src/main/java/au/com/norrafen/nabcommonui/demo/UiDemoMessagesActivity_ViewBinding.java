/*
 * Binds two views of a UiDemoMessagesActivity to its fields with ButterKnife. The constructor
 * finds the option spinner and message panel by id in the source view and assigns them. unbind
 * clears both fields and this binding's own reference.
 */
package au.com.norrafen.nabcommonui.demo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UiDemoMessagesActivity_ViewBinding implements Unbinder {
    private UiDemoMessagesActivity target;

    @UiThread
    public UiDemoMessagesActivity_ViewBinding(UiDemoMessagesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.mOptionSpinner = Utils.findRequiredViewAsType(source, R.id.option_spinner, "field 'mOptionSpinner'", AppCompatSpinner.class);
        target.mMessagePanelView = Utils.findRequiredViewAsType(source, R.id.dynamic_message_panel, "field 'mMessagePanelView'", MessagePanelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UiDemoMessagesActivity target = this.target;
        // Clearing target before the fields means a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOptionSpinner = null;
        target.mMessagePanelView = null;
    }
}
