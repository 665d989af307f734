/*
 * Connects SelectPaymentMethodFragment to its layout. The constructor looks up the title view and
 * six tappable views and wraps each tap handler in a DebouncingOnClickListener that calls the
 * matching fragment method. Each tappable view is kept in its own field so that unbind can detach
 * its listener and drop the reference. One instance supports a single unbind.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class SelectPaymentMethodFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private SelectPaymentMethodFragment target;

    private View view2131362631;
    private View view2131362636;
    private View view2131362634;
    private View view2131362632;
    private View view2131362635;
    /**
     * One field per tappable view, paired with the handler it is wired to in the constructor.
     */
    private View view2131361928;

    @UiThread
    public SelectPaymentMethodFragment_ViewBinding(final SelectPaymentMethodFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method that needs the view, and
        // findRequiredView reports it in its exception when the id is not found under source.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.select_payee_method_title, "field 'mTitle'", NabTextView.class);
        view = Utils.findRequiredView(source, R.id.select_payee_method_bsb_account, "method 'onBsbAccountMethodSelected'");
        view2131362631 = view;
        // DebouncingOnClickListener ignores a click that follows another one too quickly, so a
        // quick double tap runs only one fragment handler.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBsbAccountMethodSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_payee_method_phone, "method 'onPhoneMethodSelected'");
        view2131362636 = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneMethodSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_payee_method_email, "method 'onEmailMethodSelected'");
        view2131362634 = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailMethodSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_payee_method_business_number, "method 'onBusinessNumberMethodSelected'");
        view2131362632 = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessNumberMethodSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_payee_method_org_id, "method 'onOrgIdMethodSelected'");
        view2131362635 = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrgIdMethodSelected();
            }
        });
        // Cancel is wired last and ends in onCancelSelected, which dismisses the sheet before
        // notifying the listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelSelected'");
        view2131361928 = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelSelected();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPaymentMethodFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the title field and every stored view releases the fragment's hold on the
        // layout's views. Each stored view is first passed to i.a with a null listener.
        target.mTitle = null;

        i.a(view2131362631, (View.OnClickListener) null);
        view2131362631 = null;
        i.a(view2131362636, (View.OnClickListener) null);
        view2131362636 = null;
        i.a(view2131362634, (View.OnClickListener) null);
        view2131362634 = null;
        i.a(view2131362632, (View.OnClickListener) null);
        view2131362632 = null;
        i.a(view2131362635, (View.OnClickListener) null);
        view2131362635 = null;
        i.a(view2131361928, (View.OnClickListener) null);
        view2131361928 = null;
    }
}
