/*
 * Binds the activity's annotated view fields to the views in its layout and clears them again. The
 * constructor looks up each required view by id and type, so a missing view or one of the wrong
 * type fails at binding time rather than later. unbind sets every field to null and can succeed
 * only once.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.internal.Utils;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * This is set from construction until unbind, and unbind uses its null to detect a second
     * call.
     */
    private SelectCountryActivity target;

    @UiThread
    public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type,
        // and the quoted field name appears in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.select_country_layout, "field 'rootView'", ViewGroup.class);
        target.mCountrySearchView = Utils.findRequiredViewAsType(source, R.id.country_search_view, "field 'mCountrySearchView'", NabSearchActionView.class);
        target.mSelectedCountryLayout = Utils.findRequiredViewAsType(source, R.id.selected_country_layout, "field 'mSelectedCountryLayout'", CardView.class);
        target.mSelectedCountryTv = Utils.findRequiredViewAsType(source, R.id.selected_country_text_view, "field 'mSelectedCountryTv'", NabTextView.class);
        target.mCountryListRv = Utils.findRequiredViewAsType(source, R.id.country_list_recycler_view, "field 'mCountryListRv'", NabAccessibilityRecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCountryActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.mCountrySearchView = null;
        target.mSelectedCountryLayout = null;
        target.mSelectedCountryTv = null;
        target.mCountryListRv = null;

        // The superclass's fields are cleared after this class's own fields.
        super.unbind();
    }
}
