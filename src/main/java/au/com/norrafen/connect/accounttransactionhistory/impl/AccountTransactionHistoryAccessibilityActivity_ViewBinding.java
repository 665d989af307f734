/*
 * Binds the accessibility layout's extra header detail view and reads its minimum height in
 * pixels, after the base binding has filled the shared fields. unbind clears that one field and
 * then hands over to the base binding, which clears the rest.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class AccountTransactionHistoryAccessibilityActivity_ViewBinding extends AbstractAccountTransactionHistoryActivity_ViewBinding {
    /**
     * Holds this subclass's target type separately from the base binding's target; it is set to
     * null when the bindings are cleared.
     */
    private AccountTransactionHistoryAccessibilityActivity target;

    @UiThread public AccountTransactionHistoryAccessibilityActivity_ViewBinding(
            AccountTransactionHistoryAccessibilityActivity target, View source) {
        // The base binding must find all shared views in this layout first, or it throws before
        // this point.
        super(target, source);
        this.target = target;

        // Throws if the accessibility layout lacks this id.
        target.mHeaderDetailView = Utils.findRequiredView(source, R.id.transhistory_acct_header_detail, "field 'mHeaderDetailView'");

        Context context = source.getContext();
        target.mAccountIdMinHeight = context.getResources().getDimensionPixelSize(R.dimen.large_layout_padding);
    }

    @Override
    public void unbind() {
        AccountTransactionHistoryAccessibilityActivity target = this.target;
        // A second unbind throws here before the base binding is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderDetailView = null;

        super.unbind();
    }
}
