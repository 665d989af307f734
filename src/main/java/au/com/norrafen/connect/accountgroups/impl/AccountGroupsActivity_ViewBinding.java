/*
 * Binds and unbinds the activity's RecyclerView field by view id, on top of the base activity's
 * bindings. The lookup fails if the layout lacks recycler_view_account_groups or if that view is
 * not a NabAccessibilityRecyclerView.
 */
package au.com.norrafen.connect.accountgroups.impl;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.internal.Utils;

public class AccountGroupsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountGroupsActivity target;

    @UiThread
    public AccountGroupsActivity_ViewBinding(AccountGroupsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_account_groups, "field 'mRecyclerView'", NabAccessibilityRecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountGroupsActivity target = this.target;
        // A second unbind throws because target is cleared on the first. This class's field is
        // cleared before the base class unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
