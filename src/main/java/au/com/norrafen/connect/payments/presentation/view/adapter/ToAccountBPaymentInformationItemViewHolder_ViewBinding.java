/*
 * Binds the views and one string resource of a ToAccountBPaymentInformationItemViewHolder and
 * later releases the views, following the ButterKnife Unbinder contract. The constructor resolves
 * each view from the item layout by id into the holder's fields. unbind nulls those view fields
 * and the stored holder, so a second call throws.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToAccountBPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which serves as the already-unbound marker.
     */
    private ToAccountBPaymentInformationItemViewHolder target;

    @UiThread
    public ToAccountBPaymentInformationItemViewHolder_ViewBinding(final ToAccountBPaymentInformationItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source, and the typed lookups also throw
        // when the view has another class.
        target.mAccountLayout = Utils.findRequiredView(source, R.id.to_account_b, "field 'mAccountLayout'");
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.to_account_b_name, "field 'mAccountName'", TextView.class);
        target.mAccountCreditCard = Utils.findRequiredViewAsType(source, R.id.to_account_b_credit_card, "field 'mAccountCreditCard'", TextView.class);
        target.mAccountBsb = Utils.findRequiredViewAsType(source, R.id.to_account_b_bsb, "field 'mAccountBsb'", NabBsbAndAccountNumberView.class);
        target.mAccountDescription = Utils.findRequiredViewAsType(source, R.id.to_account_b_reference_number, "field 'mAccountDescription'", TextView.class);
        target.mAccountAmount = Utils.findRequiredViewAsType(source, R.id.to_account_b_amount, "field 'mAccountAmount'", TextView.class);
        target.mNewBeneficiaryDetailsView = Utils.findRequiredView(source, R.id.to_account_b_new_beneficiary_details, "field 'mNewBeneficiaryDetailsView'");

        // The label is read once here, from the item view's own context, rather than on every
        // bind.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mDescriptionForPayeeLabel = res.getString(R.string.MT11787);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToAccountBPaymentInformationItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the label string field keeps its value.
        target.mAccountLayout = null;
        target.mAccountName = null;
        target.mAccountCreditCard = null;
        target.mAccountBsb = null;
        target.mAccountDescription = null;
        target.mAccountAmount = null;
        target.mNewBeneficiaryDetailsView = null;
    }
}
