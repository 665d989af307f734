/*
 * Connects LoginPinActivity's fields to views found in a source view, and later disconnects them.
 * The constructor looks up the PIN view, its container and the forgot-PIN link by id and stores
 * them on the activity. Link taps go through a DebouncingOnClickListener to onForgotPinClicked.
 * unbind undoes each step, then calls the superclass unbind.
 */
package au.com.norrafen.connect.identity.loginpin.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class LoginPinActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind, where setting it to null marks the binding as cleared.
     */
    private LoginPinActivity target;

    private View forgotPinView;

    @UiThread
    public LoginPinActivity_ViewBinding(final LoginPinActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'mPinView'", IdentityPinView.class);
        target.mPinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'mPinContainer'", FrameLayout.class);
        View view;

        // The link view is also kept in forgotPinView so unbind can still reach it after the
        // activity field is nulled.
        view = Utils.findRequiredView(source, R.id.forgot_pin_link, "field 'mForgotPinLink' and method 'onForgotPinClicked'");
        target.mForgotPinLink = Utils.castView(view, R.id.forgot_pin_link, "field 'mForgotPinLink'", TextView.class);
        forgotPinView = view;
        // i.a receives the link view and a debouncing listener whose doClick calls
        // onForgotPinClicked.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onForgotPinClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginPinActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPinView = null;
        target.mPinContainer = null;
        target.mForgotPinLink = null;

        // The stored link view is passed to i.a with a null listener before the reference is
        // dropped.
        i.a(forgotPinView, (View.OnClickListener) null);
        forgotPinView = null;

        super.unbind();
    }
}
