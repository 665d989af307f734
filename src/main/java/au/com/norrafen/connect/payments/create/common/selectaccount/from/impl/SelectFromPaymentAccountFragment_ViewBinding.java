/*
 * Fills a SelectFromPaymentAccountFragment's view fields from an inflated layout and clears them
 * again. The constructor looks up each required view by id, checks its type, stores it in the
 * matching field, and then converts the standard vertical inset to pixels. unbind nulls the view
 * fields once and throws on a second call.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectFromPaymentAccountFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private SelectFromPaymentAccountFragment target;

    @UiThread
    public SelectFromPaymentAccountFragment_ViewBinding(SelectFromPaymentAccountFragment target, View source) {
        this.target = target;

        // Each required lookup fails, naming the quoted field, when the id is missing from the
        // layout or the view has the wrong type.
        target.mNabSearchActionView = Utils.findRequiredViewAsType(source,
                R.id.select_from_accounts_searchbar,
                "field 'mNabSearchActionView'",
                NabSearchActionView.class);
        target.mNabSearchRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.select_from_accounts_recycler_view,
                "field 'mNabSearchRecyclerView'",
                NabAccessibilityRecyclerView.class);
        target.mSearchResultMessageTv = Utils.findRequiredViewAsType(source,
                R.id.search_result_message_tv, "field 'mSearchResultMessageTv'",
                TextView.class);
        target.mErrorMessageView = Utils.findRequiredView(source,
                R.id.error_layout,
                "field 'mErrorMessageView'");
        target.mErrorMessageTextView = Utils.findRequiredViewAsType(source,
                R.id.error_text, "field 'mErrorMessageTextView'",
                TextView.class);
        target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");

        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved to whole pixels from the source view's resources, so the spacing follows the
        // screen density.
        target.mRecyclerViewItemTopShift = res.getDimensionPixelSize(R.dimen.standard_vertical_inset);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectFromPaymentAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are dropped; the inset integer keeps its value.
        target.mNabSearchActionView = null;
        target.mNabSearchRecyclerView = null;
        target.mSearchResultMessageTv = null;
        target.mErrorMessageView = null;
        target.mErrorMessageTextView = null;
        target.mLayoutRoot = null;
    }
}
