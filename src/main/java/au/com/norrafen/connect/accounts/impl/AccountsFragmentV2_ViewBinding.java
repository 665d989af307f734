/*
 * Fills the fragment's annotated fields with views looked up by id in the source view, and reads
 * two dimension resources as pixel sizes. unbind nulls the view fields and can succeed only once
 * per binding.
 */
package au.com.norrafen.connect.accounts.impl;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabTabLayoutView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountsFragmentV2_ViewBinding implements Unbinder {

    /**
     * Doubles as the bound flag: it is null after unbind, so a second unbind throws
     * IllegalStateException.
     */
    private AccountsFragmentV2 fragment;

    @UiThread
    public AccountsFragmentV2_ViewBinding(AccountsFragmentV2 fragment, View source) {
        this.fragment = fragment;
        // Each lookup requires the view to exist with the given type; the quoted field name
        // identifies the field in the failure message.
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", AccessibilitySwipeRefreshLayout.class);
        fragment.mAccountsErrorLayout = Utils.findRequiredViewAsType(source, R.id.view_accounts_error, "field 'mAccountsErrorLayout'", ViewGroup.class);
        fragment.mSearchLayout = Utils.findRequiredView(source, R.id.layout_search, "field 'mSearchLayout'");
        fragment.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'mSearchEditText'", EditText.class);
        fragment.mAccountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_accounts, "field 'mAccountsRecyclerView'", NabAccessibilityRecyclerView.class);
        fragment.balanceTypeTabView = Utils.findRequiredViewAsType(source, R.id.layout_balance_type, "field 'balanceTypeTabView'", NabTabLayoutView.class);
        // The two int dimension fields are set once here; unbind leaves them as they are.
        Resources res = source.getContext().getResources();
        fragment.mRecyclerViewItemTopShift = res.getDimensionPixelSize(R.dimen.standard_vertical_inset);
        fragment.distanceToTriggerSync = res.getDimensionPixelSize(R.dimen.distance_to_trigger_pull_to_refresh_sync);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountsFragmentV2 target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as released even while the views are
        // being nulled.
        this.fragment = null;

        target.mRefreshLayout = null;
        target.mAccountsErrorLayout = null;
        target.mSearchLayout = null;
        target.mSearchEditText = null;
        target.mAccountsRecyclerView = null;
        target.balanceTypeTabView = null;
    }
}
