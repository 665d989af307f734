/*
 * ButterKnife binding that fills an AccountsFragment's view fields from its layout and sets two
 * pixel dimensions, then nulls the view fields again on unbind. Each lookup is a required find. It
 * throws if the id is missing or the view has another type, naming the field in the message.
 * unbind may run once per binding; a second call throws IllegalStateException.
 */
package au.com.norrafen.connect.accounts.impl;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountsFragment_ViewBinding implements Unbinder {

    private AccountsFragment target;

    @UiThread
    public AccountsFragment_ViewBinding(AccountsFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.swipe_refresh_layout,
                "field 'mRefreshLayout'",
                AccessibilitySwipeRefreshLayout.class);
        target.mAccountsErrorLayout = Utils
                .findRequiredViewAsType(source, R.id.view_accounts_error,
                "field 'mAccountsErrorLayout'", ViewGroup.class);
        target.mSearchLayout = Utils.findRequiredView(source, R.id.layout_search,
                "field 'mSearchLayout'");
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.input_search,
                "field 'mSearchEditText'", EditText.class);
        target.mAccountsRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_view_accounts,
                "field 'mAccountsRecyclerView'",
                NabAccessibilityRecyclerView.class);
        target.mBalanceTypeRadioGroup = Utils.findRequiredViewAsType(
                source, R.id.layout_balance_type,
                "field 'mBalanceTypeRadioGroup'",
                RadioGroup.class);
        // Dimensions come from the source view's context as whole pixel sizes. unbind does not
        // reset these two fields.
        final Resources r = source.getContext().getResources();
        target.mRecyclerViewItemTopShift = r.getDimensionPixelSize(R.dimen.standard_vertical_inset);
        target.distanceToTriggerSync = r.getDimensionPixelSize(R.dimen.distance_to_trigger_pull_to_refresh_sync);
    }

    @Override
    @CallSuper
    public void unbind() {
        final AccountsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the IllegalStateException above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mAccountsErrorLayout = null;
        target.mSearchLayout = null;
        target.mSearchEditText = null;
        target.mAccountsRecyclerView = null;
        target.mBalanceTypeRadioGroup = null;

    }
}
