/*
 * Attaches and detaches TermsAndConditionsActivity's weblink TextView on top of the base activity
 * binding; the base binding runs first on bind and last on unbind.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class TermsAndConditionsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TermsAndConditionsActivity target;

    @UiThread
    public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout lacks a weblink view or it is not a TextView.
        target.termsAndConditionsText = Utils.findRequiredViewAsType(source, R.id.weblink, "field 'termsAndConditionsText'", TextView.class);
    }

    @Override
    public void unbind() {
        TermsAndConditionsActivity target = this.target;
        // A second unbind throws since the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.termsAndConditionsText = null;

        // The base fields are released only after this subclass's field is cleared.
        super.unbind();
    }
}
