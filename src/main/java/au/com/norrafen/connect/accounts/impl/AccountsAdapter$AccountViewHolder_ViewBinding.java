/*
 * Binds an AccountsAdapter account row holder. Seven view fields are looked up by id under the row
 * view, and two strings are read from that view's resources. unbind clears only the seven view
 * fields, so mDebit and mAccessibilityDebit keep their values. A second unbind throws
 * IllegalStateException.
 */
package au.com.norrafen.connect.accounts.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountsAdapter$AccountViewHolder_ViewBinding implements Unbinder {
    private AccountsAdapter.AccountViewHolder target;

    @UiThread
    public AccountsAdapter$AccountViewHolder_ViewBinding(AccountsAdapter.AccountViewHolder target, View source) {
        this.target = target;

        // mAccountItemLayout and mAvailableBalanceLayout are looked up as plain View, without a
        // type check, unlike the TextView fields.
        target.mAccountItemLayout = Utils.findRequiredView(source, R.id.account_item_layout, "field 'mAccountItemLayout'");
        target.mAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.txt_account_name, "field 'mAccountNameTextView'", TextView.class);
        target.mAccountIdTextView = Utils.findRequiredViewAsType(source, R.id.txt_account_id, "field 'mAccountIdTextView'", TextView.class);
        target.mCurrentBalanceTextView = Utils.findRequiredViewAsType(source, R.id.txt_current_balance, "field 'mCurrentBalanceTextView'", TextView.class);
        target.mCurrentBalanceLabelTextView = Utils.findRequiredViewAsType(source, R.id.txt_current_balance_label, "field 'mCurrentBalanceLabelTextView'", TextView.class);
        target.mAvailableBalanceTextView = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'mAvailableBalanceTextView'", TextView.class);
        target.mAvailableBalanceLayout = Utils.findRequiredView(source, R.id.layout_available_balance, "field 'mAvailableBalanceLayout'");

        // The strings come from the row view's context, so they follow that context's locale and
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDebit = res.getString(R.string.balance_debit);
        target.mAccessibilityDebit = res.getString(R.string.accessibility_balance_debit);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountsAdapter.AccountViewHolder target = this.target;
        // Nulling target before the fields makes a repeated unbind fail at the check above instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountItemLayout = null;
        target.mAccountNameTextView = null;
        target.mAccountIdTextView = null;
        target.mCurrentBalanceTextView = null;
        target.mCurrentBalanceLabelTextView = null;
        target.mAvailableBalanceTextView = null;
        target.mAvailableBalanceLayout = null;
    }
}
