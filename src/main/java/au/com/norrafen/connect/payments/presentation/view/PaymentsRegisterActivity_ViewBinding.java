/*
 * Binds PaymentsRegisterActivity's views: it finds the toolbar, passes each of the four tab views
 * with a DebouncingOnClickListener that calls the matching tab handler, and reads the three tab
 * label strings. The base binding runs first in the constructor. unbind undoes the work in
 * reverse: it nulls the toolbar, passes each tab view with a null listener, drops the view
 * references, and then calls the base unbind.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentsRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * A non-null target means the bindings are live; unbind sets it to null.
     */
    private PaymentsRegisterActivity target;

    /**
     * The tab views are kept so unbind can reach the same views it wired.
     */
    private View tabAccountsView;
    private View tabPaymentsView;
    private View tabCreatePaymentView;
    private View tabMoreView;

    @UiThread
    public PaymentsRegisterActivity_ViewBinding(final PaymentsRegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Butter Knife's findRequiredView calls throw at bind time if an id is missing from the
        // layout, and the typed variant also throws if the view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tab_accounts, "method 'onAccountsTabSelected'");
        tabAccountsView = view;
        // Wrapping each handler in DebouncingOnClickListener keeps rapid repeated taps from all
        // reaching the tab methods.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccountsTabSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_payments, "method 'onPaymentsTabSelected'");
        tabPaymentsView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentsTabSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_create_payment, "method 'onCreatePaymentTabSelected'");
        tabCreatePaymentView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreatePaymentTabSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_more, "method 'onMoreTabSelected'");
        tabMoreView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreTabSelected();
            }
        });

        // The strings come from the source view's resources and match the activity's @BindString
        // fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mAccountsText = res.getString(R.string.accounts_tab);
        target.mPaymentsText = res.getString(R.string.payments_tab);
        target.mMoreText = res.getString(R.string.more_tab);
    }

    @Override
    public void unbind() {
        PaymentsRegisterActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // A null listener is passed for each tab view before its reference is dropped.
        i.a(tabAccountsView, (View.OnClickListener) null);
        tabAccountsView = null;
        i.a(tabPaymentsView, (View.OnClickListener) null);
        tabPaymentsView = null;
        i.a(tabCreatePaymentView, (View.OnClickListener) null);
        tabCreatePaymentView = null;
        i.a(tabMoreView, (View.OnClickListener) null);
        tabMoreView = null;

        super.unbind();
    }
}
