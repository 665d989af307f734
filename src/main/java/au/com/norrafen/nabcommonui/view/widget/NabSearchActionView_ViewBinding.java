/*
 * Attaches the eight child views that NabSearchActionView works with and releases them on unbind.
 * NabSearchActionView.inflateLayout calls ButterKnife.bind(this) right after inflating
 * view_nab_search_action, before init runs any setter. So every id here must exist in that layout
 * with the expected type, or the widget cannot be constructed.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources.Id;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabSearchActionView_ViewBinding implements Unbinder {
    private NabSearchActionView target;

    @UiThread
    public NabSearchActionView_ViewBinding(NabSearchActionView target, View source) {
        this.target = target;

        // The view at view_search must be a NabSearchView, and the one at
        // txt_search_action_placeholder a NabTextView. A plain framework view at either id would
        // fail the type check.
        target.mNabSearchView = Utils.findRequiredViewAsType(source, Id.view_search, "field 'mNabSearchView'", NabSearchView.class);
        target.mSearchActionDivider = Utils.findRequiredViewAsType(source, Id.img_search_action_divider, "field 'mSearchActionDivider'", ImageView.class);
        target.mActionButtonIcon = Utils.findRequiredViewAsType(source, Id.img_action_btn, "field 'mActionButtonIcon'", ImageView.class);
        target.mActionButtonLabel = Utils.findRequiredViewAsType(source, Id.txt_action_btn, "field 'mActionButtonLabel'", TextView.class);
        // The lookup order differs from the field declarations, but each lookup is independent, so
        // the order has no effect.
        target.mActionButton = Utils.findRequiredViewAsType(source, Id.btn_search_action, "field 'mActionButton'", LinearLayout.class);
        target.mPlaceHolderTextView = Utils.findRequiredViewAsType(source, Id.txt_search_action_placeholder, "field 'mPlaceHolderTextView'", NabTextView.class);
        target.mLayoutContainer = Utils.findRequiredViewAsType(source, Id.layout_search_and_action, "field 'mLayoutContainer'", RelativeLayout.class);
        target.mSearchExtras = Utils.findRequiredViewAsType(source, Id.search_extras, "field 'mSearchExtras'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NabSearchActionView target = this.target;
        // A second unbind throws here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNabSearchView = null;
        target.mSearchActionDivider = null;
        target.mActionButtonIcon = null;
        target.mActionButtonLabel = null;
        target.mActionButton = null;
        target.mPlaceHolderTextView = null;
        target.mLayoutContainer = null;
        target.mSearchExtras = null;
    }
}
