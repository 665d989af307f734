/*
 * Wires EnterCurrentPinActivity's annotated fields to the views in its layout and routes clicks on
 * the forgot-PIN link to onForgotPinClicked. unbind reverses both, and it may run only once.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class EnterCurrentPinActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EnterCurrentPinActivity target;

    private View forgotPinView;

    @UiThread
    public EnterCurrentPinActivity_ViewBinding(EnterCurrentPinActivity target, View source) {
        super(target, source);

        this.target = target;

        // The findRequired lookups throw if an id is missing from the layout. The cast step fails
        // if the view is not of the stated type, and the quoted text names the field in the error.
        target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", IdentityPinView.class);
        target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.forgot_pin_link, "field 'forgotPinLink' and method 'onForgotPinClicked'");
        target.forgotPinLink = Utils.castView(view, R.id.forgot_pin_link, "field 'forgotPinLink'", TextView.class);
        // Kept so unbind can detach the click listener from the same view.
        forgotPinView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap opens the forgot-PIN flow once.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPinClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EnterCurrentPinActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinView = null;
        target.pinContainer = null;
        target.forgotPinLink = null;

        i.a(forgotPinView, (View.OnClickListener)null);
        forgotPinView = null;

        super.unbind();
    }
}
