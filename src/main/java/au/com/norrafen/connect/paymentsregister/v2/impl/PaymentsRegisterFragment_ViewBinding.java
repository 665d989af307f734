/*
 * Ties a PaymentsRegisterFragment to its layout. The constructor looks up its views by id, passes
 * the authorise button to i.a with a listener that calls onAuthoriseButtonClicked, and reads the
 * pull-to-refresh distance from resources. unbind nulls those view fields, passes null to i.a for
 * the button, and may run only once.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.ui.ErrorViewLayout;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabTabLayoutView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentsRegisterFragment_ViewBinding implements Unbinder {
    private PaymentsRegisterFragment target;

    /**
     * Kept apart from the fragment's field so unbind still holds the button after nulling
     * mAuthoriseButton.
     */
    private View authoriseButtonView;

    @UiThread
    public PaymentsRegisterFragment_ViewBinding(final PaymentsRegisterFragment target, View source) {
        this.target = target;

        target.mPaymentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view_payments, "field 'mPaymentsRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", AccessibilitySwipeRefreshLayout.class);
        target.mHeaderDisplayLayout = Utils.findRequiredView(source, R.id.payment_list_header_display, "field 'mHeaderDisplayLayout'");
        target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.txt_list_empty, "field 'mErrorTextView'", ErrorViewLayout.class);
        target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.txt_payments_list_selected, "field 'mSubHeaderTextView'", TextView.class);

        // One lookup serves both the field and the click handler, and the message names both, so a
        // missing id reports each of them.
        View view = Utils.findRequiredView(source, R.id.btn_authorise, "field 'mAuthoriseButton' and method 'onAuthoriseButtonClicked'");
        target.mAuthoriseButton = Utils.castView(view, R.id.btn_authorise, "field 'mAuthoriseButton'", Button.class);
        authoriseButtonView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted after
        // the previous click has run, so a quick double tap calls onAuthoriseButtonClicked once.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAuthoriseButtonClicked();
            }
        });

        target.mContentLayout = Utils.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
        target.paymentListTabHeader = Utils.findRequiredViewAsType(source, R.id.payment_list_tab_header, "field 'paymentListTabHeader'", NabTabLayoutView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for this device; for
        // example, 64dp at density 2.0 gives 128.
        target.distanceToTriggerSync = res.getDimensionPixelSize(R.dimen.distance_to_trigger_pull_to_refresh_sync);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentsRegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPaymentsRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mHeaderDisplayLayout = null;
        target.mErrorTextView = null;
        target.mSubHeaderTextView = null;
        target.mAuthoriseButton = null;
        target.mContentLayout = null;
        target.paymentListTabHeader = null;

        // Uses the kept button view, because the fragment's own button field has already been
        // cleared above.
        i.a(authoriseButtonView, (View.OnClickListener) null);
        authoriseButtonView = null;
    }
}
