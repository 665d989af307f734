/*
 * Fills a row holder's name text and tick image from the row view when the binding is constructed,
 * and clears both on unbind. Either lookup fails if the row layout lacks the id or if the view
 * found has a different type.
 */
package au.com.norrafen.connect.accountgroups.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountGroupsAdapter$AccountGroupViewHolder_ViewBinding implements Unbinder {
    private AccountGroupsAdapter.AccountGroupViewHolder target;

    @UiThread
    public AccountGroupsAdapter$AccountGroupViewHolder_ViewBinding(AccountGroupsAdapter.AccountGroupViewHolder target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_account_group_name, "field 'mTextView'", TextView.class);
        target.mTickIv = Utils.findRequiredViewAsType(source, R.id.tick_iv, "field 'mTickIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountGroupsAdapter.AccountGroupViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mTickIv = null;
    }
}
