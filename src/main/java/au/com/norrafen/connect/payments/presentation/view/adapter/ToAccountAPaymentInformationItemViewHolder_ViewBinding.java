/*
 * Binds the views of a ToAccountAPaymentInformationItemViewHolder and later releases them,
 * following the ButterKnife Unbinder contract. The constructor looks up each view in the item
 * layout by resource id and writes it straight into the holder's package-visible fields. unbind
 * clears those same fields and drops the holder reference, so each binding can be unbound only
 * once.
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

public class ToAccountAPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ToAccountAPaymentInformationItemViewHolder target;

    @UiThread
    public ToAccountAPaymentInformationItemViewHolder_ViewBinding(ToAccountAPaymentInformationItemViewHolder target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent from source, so a layout missing any of
        // these views fails when the holder is built rather than on first use. Typed lookups also
        // throw when the found view is not of the given class.
        target.mLayout = Utils.findRequiredView(source, R.id.to_account_a, "field 'mLayout'");
        target.mHeaderWrapper = Utils.findRequiredView(source, R.id.to_account_a_wrapper, "field 'mHeaderWrapper'");
        target.mTransactionId = Utils.findRequiredViewAsType(source, R.id.to_account_a_transactionid, "field 'mTransactionId'", TextView.class);
        target.mTransactionStatus = Utils.findRequiredViewAsType(source, R.id.to_account_a_transactionstatus, "field 'mTransactionStatus'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.to_account_a_name, "field 'mName'", TextView.class);
        target.mBsb = Utils.findRequiredViewAsType(source, R.id.to_account_a_bsb, "field 'mBsb'", NabBsbAndAccountNumberView.class);
        target.mUser = Utils.findRequiredViewAsType(source, R.id.to_account_a_user, "field 'mUser'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.to_account_a_description, "field 'mDescription'", TextView.class);
        target.mRemitter = Utils.findRequiredViewAsType(source, R.id.to_account_a_remitter, "field 'mRemitter'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.to_account_a_amount, "field 'mAmount'", TextView.class);
        target.mNewBeneficiaryDetailsView = Utils.findRequiredView(source, R.id.to_account_a_new_beneficiary_details, "field 'mNewBeneficiaryDetailsView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ToAccountAPaymentInformationItemViewHolder target = this.target;
        // Reaching here means unbind already ran and the holder's fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set, so the holder no longer keeps the item
        // views reachable.
        target.mLayout = null;
        target.mHeaderWrapper = null;
        target.mTransactionId = null;
        target.mTransactionStatus = null;
        target.mName = null;
        target.mBsb = null;
        target.mUser = null;
        target.mDescription = null;
        target.mRemitter = null;
        target.mAmount = null;
        target.mNewBeneficiaryDetailsView = null;
    }
}
