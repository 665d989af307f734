/*
 * Connects a FromAccountBPaymentInformationItemViewHolder to its row. It finds the card's six
 * views by id in the row's root view, assigns them to the holder, and reads the CT0117 description
 * prefix from the root view's resources. The constructor must come before any bind call, and
 * unbind clears the views once.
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
 * Binds the views of {@link FromAccountBPaymentInformationItemViewHolder}.
 */
public class FromAccountBPaymentInformationItemViewHolder_ViewBinding implements Unbinder
{
    /**
     * The bound holder; it becomes null after unbind, and that null blocks a second unbind.
     */
    private FromAccountBPaymentInformationItemViewHolder target;

    @UiThread
    public FromAccountBPaymentInformationItemViewHolder_ViewBinding(FromAccountBPaymentInformationItemViewHolder target, View source)
    {
        this.target = target;

        // A missing id, or a view that is not of the requested class, throws during this lookup
        // and names the field.
        target.mAccountLayout = Utils.findRequiredView(source, R.id.from_account_b, "field 'mAccountLayout'");
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.from_account_b_name, "field 'mAccountName'", TextView.class);
        target.mAccountCreditCard = Utils.findRequiredViewAsType(source, R.id.from_account_b_credit_card, "field 'mAccountCreditCard'", TextView.class);
        target.mAccountBsb = Utils.findRequiredViewAsType(source, R.id.from_account_b_bsb, "field 'mAccountBsb'", NabBsbAndAccountNumberView.class);
        target.mAccountDescription = Utils.findRequiredViewAsType(source, R.id.from_account_b_description, "field 'mAccountDescription'", TextView.class);
        target.mAccountAmount = Utils.findRequiredViewAsType(source, R.id.from_account_b_amount, "field 'mAccountAmount'", TextView.class);

        // The prefix is resolved once, from the source view's context at construction time.
        target.mDescriptionForYouLabel = source.getContext().getResources().getString(R.string.CT0117);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        FromAccountBPaymentInformationItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six view fields are cleared; the prefix string remains on the holder.
        target.mAccountLayout = null;
        target.mAccountName = null;
        target.mAccountCreditCard = null;
        target.mAccountBsb = null;
        target.mAccountDescription = null;
        target.mAccountAmount = null;
    }
}
