/*
 * Connects a DomesticOvernightPaymentInformationItemViewHolder to its row. It finds the twelve
 * views of the domestic from-account card by id in the row's root view and stores them in the
 * holder's package-private fields. It also loads the description prefix from CT0117 through the
 * root view's resources. The constructor must run before any bind call on the holder, and unbind
 * nulls the view fields and may run only once.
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
 * Binds the views of {@link DomesticOvernightPaymentInformationItemViewHolder}.
 */
public class DomesticOvernightPaymentInformationItemViewHolder_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; that null also acts as the already-unbound flag.
     */
    private DomesticOvernightPaymentInformationItemViewHolder target;

    @UiThread
    public DomesticOvernightPaymentInformationItemViewHolder_ViewBinding(DomesticOvernightPaymentInformationItemViewHolder target, View source)
    {
        this.target = target;

        // The layout and header wrapper are bound as plain View because bind only changes their
        // visibility. The rest are cast to their declared types; a missing id or wrong type throws
        // here, naming the field.
        target.mAccountLayout = Utils.findRequiredView(source, R.id.from_account_a, "field 'mAccountLayout'");
        target.mAccountHeaderWrapper = Utils.findRequiredView(source, R.id.from_account_a_wrapper, "field 'mAccountHeaderWrapper'");
        target.mAccountTransactionId = Utils.findRequiredViewAsType(source, R.id.from_account_a_transactionid, "field 'mAccountTransactionId'", TextView.class);
        target.mAccountTransactionStatus = Utils.findRequiredViewAsType(source, R.id.from_account_a_transactionstatus, "field 'mAccountTransactionStatus'", TextView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.from_account_a_name, "field 'mAccountName'", TextView.class);
        target.mAccountBsb = Utils.findRequiredViewAsType(source, R.id.from_account_a_bsb, "field 'mAccountBsb'", NabBsbAndAccountNumberView.class);
        target.mAccountDescription = Utils.findRequiredViewAsType(source, R.id.from_account_a_description, "field 'mAccountDescription'", TextView.class);
        target.mAccountAmount = Utils.findRequiredViewAsType(source, R.id.from_account_a_amount, "field 'mAccountAmount'", TextView.class);
        target.mAccountUserId = Utils.findRequiredViewAsType(source, R.id.from_account_a_user_id, "field 'mAccountUserId'", TextView.class);
        target.mAccountRemitter = Utils.findRequiredViewAsType(source, R.id.from_account_a_remitter, "field 'mAccountRemitter'", TextView.class);
        target.mAccountUserIdLabel = Utils.findRequiredViewAsType(source, R.id.from_account_a_user_id_label, "field 'mAccountUserIdLabel'", TextView.class);
        target.mAccountRemitterLabel = Utils.findRequiredViewAsType(source, R.id.from_account_a_remitter_label, "field 'mAccountRemitterLabel'", TextView.class);

        // The string is read once, at construction, from the source view's context, so it reflects
        // the resources in effect at that moment.
        target.mDescriptionForYouLabel = source.getContext().getResources().getString(R.string.CT0117);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        DomesticOvernightPaymentInformationItemViewHolder target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the CT0117 prefix string stays on the holder.
        target.mAccountLayout = null;
        target.mAccountHeaderWrapper = null;
        target.mAccountTransactionId = null;
        target.mAccountTransactionStatus = null;
        target.mAccountName = null;
        target.mAccountBsb = null;
        target.mAccountDescription = null;
        target.mAccountAmount = null;
        target.mAccountUserId = null;
        target.mAccountRemitter = null;
        target.mAccountUserIdLabel = null;
        target.mAccountRemitterLabel = null;
    }
}
