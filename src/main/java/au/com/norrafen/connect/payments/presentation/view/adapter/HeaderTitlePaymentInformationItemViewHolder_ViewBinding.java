/*
 * Connects a HeaderTitlePaymentInformationItemViewHolder to its title view. It finds the view by
 * id in the row's root view, casts it to MultiColorTextView and stores it on the holder. unbind
 * clears it and may run only once.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of {@link HeaderTitlePaymentInformationItemViewHolder}.
 */

public class HeaderTitlePaymentInformationItemViewHolder_ViewBinding implements Unbinder
{
    /**
     * The bound holder; it is null after unbind, which makes a second unbind throw.
     */
    private HeaderTitlePaymentInformationItemViewHolder target;

    @UiThread
    public HeaderTitlePaymentInformationItemViewHolder_ViewBinding(HeaderTitlePaymentInformationItemViewHolder target, View source)
    {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not a MultiColorTextView.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'mTextView'", MultiColorTextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        HeaderTitlePaymentInformationItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
