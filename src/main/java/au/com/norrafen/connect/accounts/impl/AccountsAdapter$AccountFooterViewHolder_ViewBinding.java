/*
 * Fills the four view fields of an AccountsAdapter footer holder from required views under the
 * source view, and nulls them again in unbind. The constructor stores the holder as target, and
 * unbind clears that reference before clearing the fields, so a second unbind throws
 * IllegalStateException instead of running again.
 */
package au.com.norrafen.connect.accounts.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountsAdapter$AccountFooterViewHolder_ViewBinding implements Unbinder {
    private AccountsAdapter.AccountFooterViewHolder target;

    @UiThread
    public AccountsAdapter$AccountFooterViewHolder_ViewBinding(AccountsAdapter.AccountFooterViewHolder target, View source) {
        this.target = target;

        // Each lookup fails fast when the id is missing under source or the view has another type;
        // the quoted string names the field in that error message.
        target.mDisclaimerLayout = Utils.findRequiredViewAsType(source, R.id.layout_disclaimer, "field 'mDisclaimerLayout'", ViewGroup.class);
        target.mDisclaimerParagraphsLayout = Utils.findRequiredViewAsType(source, R.id.layout_disclaimer_paragraphs, "field 'mDisclaimerParagraphsLayout'", ViewGroup.class);
        target.mAccountsErrorLayout = Utils.findRequiredViewAsType(source, R.id.view_no_accounts_error, "field 'mAccountsErrorLayout'", ViewGroup.class);
        target.mNoAccountErrorTextView = Utils.findRequiredViewAsType(source, R.id.txt_accounts_loading_error, "field 'mNoAccountErrorTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountsAdapter.AccountFooterViewHolder target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDisclaimerLayout = null;
        target.mDisclaimerParagraphsLayout = null;
        target.mAccountsErrorLayout = null;
        target.mNoAccountErrorTextView = null;
    }
}
