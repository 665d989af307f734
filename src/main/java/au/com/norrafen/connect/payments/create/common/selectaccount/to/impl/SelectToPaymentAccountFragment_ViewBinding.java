/*
 * Binds the fragment's eight views and its list inset from the inflated layout through
 * Butterknife, and clears them again on unbind. Each lookup uses findRequiredView or
 * findRequiredViewAsType, which fails at bind time if an id is missing from the layout or has the
 * wrong view type, naming the field in its message. The binding keeps the fragment until unbind,
 * which can run only once.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.ui.ErrorViewLayout;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectToPaymentAccountFragment_ViewBinding implements Unbinder {
    private SelectToPaymentAccountFragment target;

    @UiThread
    public SelectToPaymentAccountFragment_ViewBinding(SelectToPaymentAccountFragment target, View source) {
        this.target = target;

        target.mNabSearchActionView = Utils.findRequiredViewAsType(source, R.id.select_to_accounts_searchbar, "field 'mNabSearchActionView'", NabSearchActionView.class);
        target.mNabSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_to_accounts_recycler_view, "field 'mNabSearchRecyclerView'", NabAccessibilityRecyclerView.class);
        target.mErrorMessageView = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorMessageView'");
        target.mErrorViewLayout = Utils.findRequiredViewAsType(source, R.id.error_message_layout, "field 'mErrorViewLayout'", ErrorViewLayout.class);
        target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.select_to_accounts_header, "field 'mHeaderTextView'", TextView.class);
        target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorMessageTextView'", TextView.class);
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", ViewGroup.class);
        target.mSearchResultMessageTv = Utils.findRequiredViewAsType(source, R.id.search_result_message_tv, "field 'mSearchResultMessageTv'", TextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Converts the dimension resource to whole pixels for the item decoration's top and bottom
        // offsets.
        target.mRecyclerViewItemTopShift = resources.getDimensionPixelSize(R.dimen.standard_vertical_inset);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectToPaymentAccountFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the references stops the fragment from holding views after unbind. The
        // primitive inset is left as it is.
        target.mNabSearchActionView = null;
        target.mNabSearchRecyclerView = null;
        target.mErrorMessageView = null;
        target.mErrorViewLayout = null;
        target.mHeaderTextView = null;
        target.mErrorMessageTextView = null;
        target.mLayoutRoot = null;
        target.mSearchResultMessageTv = null;
    }
}
