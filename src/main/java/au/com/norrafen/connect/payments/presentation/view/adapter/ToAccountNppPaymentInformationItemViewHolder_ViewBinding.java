/*
 * Binds the fourteen views and one string resource of a
 * ToAccountNppPaymentInformationItemViewHolder and later releases the views, following the
 * ButterKnife Unbinder contract. The constructor resolves each view from the item layout by id,
 * straight into the holder's package-visible fields. unbind nulls the same view fields and the
 * stored holder, so calling it twice throws IllegalStateException.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.ui.ExpandableTextView;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;
import au.com.norrafen.nabcommonui.view.widget.NabTwoColumnLabelValueRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToAccountNppPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which is what the already-cleared check tests.
     */
    private ToAccountNppPaymentInformationItemViewHolder target;

    @UiThread
    public ToAccountNppPaymentInformationItemViewHolder_ViewBinding(ToAccountNppPaymentInformationItemViewHolder target, View source) {
        this.target = target;

        // Required lookups throw when an id is absent from source. Typed lookups also throw when
        // the view is of another class, so a mismatched layout fails as soon as the holder is
        // created.
        target.mAccountLayout = Utils.findRequiredView(source, R.id.to_account_npp_layout, "field 'mAccountLayout'");
        target.mPayIdName = Utils.findRequiredViewAsType(source, R.id.to_account_pay_id_name, "field 'mPayIdName'", TextView.class);
        target.mPayId = Utils.findRequiredViewAsType(source, R.id.to_account_pay_id, "field 'mPayId'", TextView.class);
        target.mBsbAccount = Utils.findRequiredViewAsType(source, R.id.to_account_bsb, "field 'mBsbAccount'", NabBsbAndAccountNumberView.class);
        target.mAccountDescription = Utils.findRequiredViewAsType(source, R.id.to_account_description, "field 'mAccountDescription'", TextView.class);
        target.mAccountAmount = Utils.findRequiredViewAsType(source, R.id.to_account_amount, "field 'mAccountAmount'", TextView.class);
        // Reuses the to_account_b id, so this row's layout must contain a view with that id.
        target.newBeneficiaryLayout = Utils.findRequiredView(source, R.id.to_account_b_new_beneficiary_details, "field 'newBeneficiaryLayout'");
        target.mStatusRow = Utils.findRequiredViewAsType(source, R.id.payment_status_row, "field 'mStatusRow'", NabTwoColumnLabelValueRow.class);
        target.mWhenRow = Utils.findRequiredViewAsType(source, R.id.payment_when_row, "field 'mWhenRow'", NabTwoColumnLabelValueRow.class);
        target.mDetailedDescriptionRow = Utils.findRequiredView(source, R.id.detailed_description_row, "field 'mDetailedDescriptionRow'");
        target.mDetailedDescriptionEtv = Utils.findRequiredViewAsType(source, R.id.detailed_description_etv, "field 'mDetailedDescriptionEtv'", ExpandableTextView.class);
        target.mPaymentIdRow = Utils.findRequiredViewAsType(source, R.id.payment_id_row, "field 'mPaymentIdRow'", NabTwoColumnLabelValueRow.class);
        target.mPaymentMethodRow = Utils.findRequiredViewAsType(source, R.id.payment_method_row, "field 'mPaymentMethodRow'", NabTwoColumnLabelValueRow.class);
        target.mNppServiceOskoLegalMessage = Utils.findRequiredViewAsType(source, R.id.to_account_npp_service_osko_legal_message_tv, "field 'mNppServiceOskoLegalMessage'", MessagePanelView.class);

        // The label string is read once here, from the item view's resources, and not again on
        // each bind.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mDescriptionForPayeeLabel = res.getString(R.string.MT11787);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local before the stored field is nulled, so the clearing below
        // still has something to work on.
        ToAccountNppPaymentInformationItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen view fields are cleared; the label string field is left as it is.
        target.mAccountLayout = null;
        target.mPayIdName = null;
        target.mPayId = null;
        target.mBsbAccount = null;
        target.mAccountDescription = null;
        target.mAccountAmount = null;
        target.newBeneficiaryLayout = null;
        target.mStatusRow = null;
        target.mWhenRow = null;
        target.mDetailedDescriptionRow = null;
        target.mDetailedDescriptionEtv = null;
        target.mPaymentIdRow = null;
        target.mPaymentMethodRow = null;
        target.mNppServiceOskoLegalMessage = null;
    }
}
