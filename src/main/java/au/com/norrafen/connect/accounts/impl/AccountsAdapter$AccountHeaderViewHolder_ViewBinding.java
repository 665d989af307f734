/*
 * Binds an AccountsAdapter header holder to its layout. It looks up the group layout and the
 * group-name text, and passes the group layout, together with a debouncing listener that calls
 * onAccountGroupClicked, to the static call i.a. unbind nulls both fields, passes the kept view
 * with a null listener to the same call, and throws if it is run twice.
 */
package au.com.norrafen.connect.accounts.impl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountsAdapter$AccountHeaderViewHolder_ViewBinding implements Unbinder {
    private AccountsAdapter.AccountHeaderViewHolder target;

    /**
     * Kept so that unbind can still reach the same view after the target's field has been cleared.
     */
    private View groupClickView;
    @UiThread
    public AccountsAdapter$AccountHeaderViewHolder_ViewBinding(final AccountsAdapter.AccountHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the error description names
        // both.
        view = Utils.findRequiredView(source, R.id.layout_selected_group, "field 'mAccountGroupLayout' and method 'onAccountGroupClicked'");
        target.mAccountGroupLayout = view;

        this.groupClickView = view;
        com.appdynamics.eumagent.runtime.i.a(view, 
        
        
            new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so
            // a double tap reaches onAccountGroupClicked once.
            @Override
            public void doClick(View p0) {
        target.onAccountGroupClicked();
            }
        });

        target.mAccountGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.txt_account_group_name, "field 'mAccountGroupNameTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountsAdapter.AccountHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountGroupLayout = null;
        target.mAccountGroupNameTextView = null;

        // Uses groupClickView rather than target.mAccountGroupLayout, which was nulled just above.
        com.appdynamics.eumagent.runtime.i.a(this.groupClickView, (View.OnClickListener) null);
        this.groupClickView = null;
    }
}
