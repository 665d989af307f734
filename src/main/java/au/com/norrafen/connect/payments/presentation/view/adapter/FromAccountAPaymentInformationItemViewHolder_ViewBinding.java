/*
 * Connects a FromAccountAPaymentInformationItemViewHolder to its row. It finds the twelve views of
 * the from-account card by id in the row's root view and assigns them to the holder's fields.
 * unbind later clears them. The constructor must finish before bind uses any field, and unbind may
 * be called only once.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of {@link FromAccountAPaymentInformationItemViewHolder}.
 */
public class FromAccountAPaymentInformationItemViewHolder_ViewBinding implements Unbinder
{
    /**
     * The bound holder; it is set to null by the first unbind, which makes any later unbind throw.
     */
    private FromAccountAPaymentInformationItemViewHolder target;

    @UiThread
    public FromAccountAPaymentInformationItemViewHolder_ViewBinding(FromAccountAPaymentInformationItemViewHolder target, View source)
    {
        this.target = target;

        // The layout and header wrapper stay plain View because only their visibility is changed.
        // The others are cast to their field types, and a missing id or wrong type throws here,
        // naming the field.
        target.mLayout = Utils.findRequiredView(source, R.id.from_account_a, "field 'mLayout'");
        target.mHeaderWrapper = Utils.findRequiredView(source, R.id.from_account_a_wrapper, "field 'mHeaderWrapper'");
        target.mTransactionId = Utils.findRequiredViewAsType(source, R.id.from_account_a_transactionid, "field 'mTransactionId'", TextView.class);
        target.mTransactionStatus = Utils.findRequiredViewAsType(source, R.id.from_account_a_transactionstatus, "field 'mTransactionStatus'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.from_account_a_name, "field 'mName'", TextView.class);
        target.mBsbAccount = Utils.findRequiredViewAsType(source, R.id.from_account_a_bsb, "field 'mBsbAccount'", NabBsbAndAccountNumberView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.from_account_a_description, "field 'mDescription'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.from_account_a_amount, "field 'mAmount'", TextView.class);
        target.mUserId = Utils.findRequiredViewAsType(source, R.id.from_account_a_user_id, "field 'mUserId'", TextView.class);
        target.mRemitter = Utils.findRequiredViewAsType(source, R.id.from_account_a_remitter, "field 'mRemitter'", TextView.class);
        target.mUserIdLabel = Utils.findRequiredViewAsType(source, R.id.from_account_a_user_id_label, "field 'mUserIdLabel'", TextView.class);
        target.mRemitterLabel = Utils.findRequiredViewAsType(source, R.id.from_account_a_remitter_label, "field 'mRemitterLabel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        FromAccountAPaymentInformationItemViewHolder target = this.target;
        // Rejects a repeated unbind instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve view fields are nulled so the holder no longer refers to the row's views.
        target.mLayout = null;
        target.mHeaderWrapper = null;
        target.mTransactionId = null;
        target.mTransactionStatus = null;
        target.mName = null;
        target.mBsbAccount = null;
        target.mDescription = null;
        target.mAmount = null;
        target.mUserId = null;
        target.mRemitter = null;
        target.mUserIdLabel = null;
        target.mRemitterLabel = null;
    }
}
