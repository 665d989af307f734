/*
 * Fills the activity's annotated view fields from the inflated layout and reads the refresh
 * trigger distance in pixels. The constructor first lets the base binding fill its own fields,
 * then looks up each view by id. With Butter Knife, findRequiredView and findRequiredViewAsType
 * throw if the id is missing or the view has the wrong type. unbind sets the same fields back to
 * null, and calling it a second time throws.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.accounttransactionhistory.impl.ui.TransactionHistoryAccountHeaderView;
import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;

import butterknife.internal.Utils;

public class AbstractAccountTransactionHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private AbstractAccountTransactionHistoryActivity target;

    @UiThread public AbstractAccountTransactionHistoryActivity_ViewBinding(
            AbstractAccountTransactionHistoryActivity target, View source) {
        // The base binding runs first, so base-class fields are set before this class's fields.
        super(target, source);
        this.target = target;

        // The quoted field name appears in the exception message if the view is missing.
        target.mContainerView = Utils.findRequiredView(source, R.id.transaction_history_container, "field 'mContainerView'");
        target.mAccountHeaderView = Utils.findRequiredViewAsType(source, R.id.transaction_history_account_header, "field 'mAccountHeaderView'", TransactionHistoryAccountHeaderView.class);
        target.mNabSearchFilterView = Utils.findRequiredViewAsType(source, R.id.search_action_view_transaction_history_filter, "field 'mNabSearchFilterView'", NabSearchActionView.class);
        target.mTransactionHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_transaction_history, "field 'mTransactionHistoryRecyclerView'", NabAccessibilityRecyclerView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.transaction_history_pull_refresh_scrollview, "field 'mPullToRefresh'", AccessibilitySwipeRefreshLayout.class);

        Context context = source.getContext();
        // getDimensionPixelSize converts the dimension to a whole number of pixels.
        target.distanceToTriggerSync = context.getResources().getDimensionPixelSize(R.dimen.distance_to_trigger_pull_to_refresh_sync);
    }

    @Override
    public void unbind() {
        AbstractAccountTransactionHistoryActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerView = null;
        target.mAccountHeaderView = null;
        target.mNabSearchFilterView = null;
        target.mTransactionHistoryRecyclerView = null;
        target.mPullToRefresh = null;

        // This class clears its own fields before the base binding clears its fields.
        super.unbind();
    }
}
