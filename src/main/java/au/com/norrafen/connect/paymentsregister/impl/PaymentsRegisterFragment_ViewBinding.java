/*
 * Looks up the views of an inflated layout and assigns them to a PaymentsRegisterFragment's view
 * fields. It connects the authorise and filter buttons to the fragment's click methods and reads
 * one pixel dimension into the fragment. The constructor performs every lookup at once and throws
 * if a required view is missing. unbind reverses this by nulling the same fields and handing each
 * stored button view to i.a with a null listener. unbind works only once, because the target
 * reference is cleared on the first call.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentsRegisterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here marks the binding as already
     * released.
     */
    private PaymentsRegisterFragment target;

    /**
     * Kept separately from the target's field so unbind can still reach this view after
     * mFilterButton has been nulled.
     */
    private View filterButtonView;

    private View authoriseButtonView;

    @UiThread
    public PaymentsRegisterFragment_ViewBinding(final PaymentsRegisterFragment target, View source) {
        this.target = target;

        // Reused for both buttons: it holds the raw view so the view can be assigned to the target
        // field and also remembered for unbind.
        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type; the quoted description names the field in that error.
        target.mPaymentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view_payments, "field 'mPaymentsRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", AccessibilitySwipeRefreshLayout.class);
        target.mHeaderDisplayLayout = Utils.findRequiredView(source, R.id.payment_list_header_display, "field 'mHeaderDisplayLayout'");
        target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.txt_list_empty, "field 'mErrorTextView'", TextView.class);
        target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.txt_payments_list_selected, "field 'mSubHeaderTextView'", TextView.class);
        // The description names both the field and the click method, so a missing button reports
        // both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_authorise, "field 'mAuthoriseButton' and method 'onAuthoriseButtonClicked'");
        target.mAuthoriseButton = Utils.castView(view, R.id.btn_authorise, "field 'mAuthoriseButton'", Button.class);
        authoriseButtonView = view;
        // The listener is a DebouncingOnClickListener, so a rapid repeat tap is dropped before it
        // reaches onAuthoriseButtonClicked.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onAuthoriseButtonClicked();
            }
        });
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.payments_list_title, "field 'mTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_payments_list_filter, "field 'mFilterButton' and method 'onFilterButtonClicked'");
        // The filter button is stored as a plain View, so unlike the authorise button it needs no
        // cast.
        target.mFilterButton = view;
        filterButtonView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onFilterButtonClicked();
            }
        });
        target.mFilterButtonSeparatorLayout = Utils.findRequiredView(source, R.id.btn_payments_list_separator, "field 'mFilterButtonSeparatorLayout'");
        target.mContentLayout = Utils.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");

        // Resources come from the source view's context, so the pixel size matches that context's
        // display metrics.
        Resources res = source.getContext().getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels and returns at least 1 for
        // any non-zero size.
        target.distanceToTriggerSync = res.getDimensionPixelSize(R.dimen.distance_to_trigger_pull_to_refresh_sync);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local and then nulling it makes a second unbind throw
        // IllegalStateException instead of clearing again.
        PaymentsRegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPaymentsRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mHeaderDisplayLayout = null;
        target.mErrorTextView = null;
        target.mSubHeaderTextView = null;
        target.mAuthoriseButton = null;
        target.mTitleTextView = null;
        target.mFilterButton = null;
        target.mFilterButtonSeparatorLayout = null;
        target.mContentLayout = null;

        // Each stored button view is passed to i.a with a null listener before its reference is
        // dropped; the cast selects the View.OnClickListener overload.
        i.a(authoriseButtonView, (View.OnClickListener) null);
        authoriseButtonView = null;
        i.a(filterButtonView, (View.OnClickListener) null);
        filterButtonView = null;
    }
}
