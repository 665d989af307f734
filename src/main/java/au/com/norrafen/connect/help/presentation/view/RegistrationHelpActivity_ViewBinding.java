/*
 * Binds RegistrationHelpActivity's two number TextViews and three clickable views on top of the
 * base activity binding. The constructor runs the base binding first, fills the fields, and routes
 * each click through a debouncing listener to the matching handler. unbind clears the fields,
 * passes each clickable view a null listener, then hands over to the base unbind.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class RegistrationHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegistrationHelpActivity target;

    /**
     * The clickable views are kept in fields so unbind can reach them again without another
     * lookup.
     */
    private View closeView;

    private View callLocalView;

    private View callInternationalView;

    @UiThread
    public RegistrationHelpActivity_ViewBinding(RegistrationHelpActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView.
        target.localNumber = Utils.findRequiredViewAsType(source, R.id.local_number, "field 'localNumber'", TextView.class);
        target.internationalNumber = Utils.findRequiredViewAsType(source, R.id.international_number, "field 'internationalNumber'", TextView.class);

        // The quoted method name appears in the error thrown when close_help is missing from the
        // layout.
        closeView = Utils.findRequiredView(source, R.id.close_help, "method 'onCloseClick'");
        // DebouncingOnClickListener ignores repeat clicks until its reset runs on the main thread,
        // so a fast double tap runs the handler once.
        i.a(closeView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });

        callLocalView = Utils.findRequiredView(source, R.id.call_local, "method 'onCallLocalClick'");
        i.a(callLocalView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallLocalClick();
            }
        });

        callInternationalView = Utils.findRequiredView(source, R.id.call_international, "method 'onCallInternationalClick'");
        i.a(callInternationalView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallInternationalClick();
            }
        });

    }

    @Override
    public void unbind() {
        RegistrationHelpActivity target = this.target;
        // A second unbind throws since the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localNumber = null;
        target.internationalNumber = null;

        // Each view is passed a null listener before its reference is dropped.
        i.a(closeView, (View.OnClickListener) null);
        closeView = null;
        i.a(callLocalView, (View.OnClickListener) null);
        callLocalView = null;
        i.a(callInternationalView, (View.OnClickListener) null);
        callInternationalView = null;

        // The base binding is released last, after this subclass has cleared its own fields.
        super.unbind();
    }
}
