/*
 * Connects NabExternalLinkButton's single mLabel field to the text_label TextView under source,
 * and clears it on unbind.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources.Id;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabExternalLinkButton_ViewBinding implements Unbinder {
    private NabExternalLinkButton target;

    @UiThread
    public NabExternalLinkButton_ViewBinding(NabExternalLinkButton target, View source) {
        this.target = target;

        target.mLabel = Utils.findRequiredViewAsType(source, Id.text_label, "field 'mLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NabExternalLinkButton target = this.target;
        // After the first unbind target is null, so calling unbind again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabel = null;
    }
}
