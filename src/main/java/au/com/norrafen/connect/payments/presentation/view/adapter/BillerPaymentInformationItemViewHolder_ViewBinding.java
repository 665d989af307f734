/*
 * Connects a BillerPaymentInformationItemViewHolder to its biller row. It finds the row layout and
 * its name, code, CRN and amount text views by id in the given root view, and later clears them
 * again. The constructor must run before the holder reads these fields, and unbind may run only
 * once.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of {@link BillerPaymentInformationItemViewHolder}.
 */
public class BillerPaymentInformationItemViewHolder_ViewBinding implements Unbinder
{
    /**
     * The bound holder until unbind sets it to null. That null is how a second unbind is detected.
     */
    private BillerPaymentInformationItemViewHolder target;

    @UiThread
    public BillerPaymentInformationItemViewHolder_ViewBinding(BillerPaymentInformationItemViewHolder target, View source)
    {
        this.target = target;

        // The lookup throws, naming the field, when the id is missing from the layout, so a broken
        // layout fails here rather than later. The other four are also cast to TextView.
        target.mLayout = Utils.findRequiredView(source, R.id.to_biller, "field 'mLayout'");
        target.mName = Utils.findRequiredViewAsType(source, R.id.to_biller_name, "field 'mName'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.to_biller_code, "field 'mCode'", TextView.class);
        target.mCrn = Utils.findRequiredViewAsType(source, R.id.to_biller_crn, "field 'mCrn'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.to_biller_amount, "field 'mAmount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        BillerPaymentInformationItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mName = null;
        target.mCode = null;
        target.mCrn = null;
        target.mAmount = null;
    }
}
