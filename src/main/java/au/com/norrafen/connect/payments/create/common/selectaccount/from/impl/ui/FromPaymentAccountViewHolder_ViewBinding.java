/*
 * Connects the five view fields of FromPaymentAccountViewHolder to the views of a row, and can
 * clear them again. The constructor looks up each id in source and stores the result in the
 * matching field. unbind nulls the same fields and drops the target, so it can succeed only once
 * per instance.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FromPaymentAccountViewHolder_ViewBinding implements Unbinder {
    private FromPaymentAccountViewHolder target;

    @UiThread
    public FromPaymentAccountViewHolder_ViewBinding(FromPaymentAccountViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error that is raised when a required id is not found
        // in source.
        target.mRootLayout = Utils.findRequiredView(source, R.id.account_item_layout, "field 'mRootLayout'");
        target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.txt_account_name, "field 'mAccountNameTv'", TextView.class);
        target.mAccountIdTv = Utils.findRequiredViewAsType(source, R.id.txt_account_id, "field 'mAccountIdTv'", TextView.class);
        target.mAvailableBalanceLayout = Utils.findRequiredView(source, R.id.layout_available_balance, "field 'mAvailableBalanceLayout'");
        target.mAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'mAvailableBalanceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FromPaymentAccountViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of returning
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mAccountNameTv = null;
        target.mAccountIdTv = null;
        target.mAvailableBalanceLayout = null;
        target.mAvailableBalanceTv = null;
    }
}
