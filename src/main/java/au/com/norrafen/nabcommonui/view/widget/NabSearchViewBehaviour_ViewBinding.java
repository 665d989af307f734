/*
 * Fills the three annotated view fields of a NabSearchViewBehaviour from a view tree and clears
 * them again. The constructor looks up each id under source with findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type. unbind sets the fields to null.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import au.com.norrafen.nabcommonui.AppResources;

public class NabSearchViewBehaviour_ViewBinding implements Unbinder {
    private NabSearchViewBehaviour target;

    @UiThread
    public NabSearchViewBehaviour_ViewBinding(NabSearchViewBehaviour target, View source) {
        this.target = target;

        target.mSearchEdit = Utils.findRequiredViewAsType(source, AppResources.Id.edit_search_view, "field 'mSearchEdit'", AppCompatEditText.class);
        target.mSearchCancel = Utils.findRequiredViewAsType(source, AppResources.Id.icon_search_cancel, "field 'mSearchCancel'", ImageView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, AppResources.Id.container_search_view, "field 'mContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NabSearchViewBehaviour target = this.target;
        // unbind works only once, because the first call drops the target and any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEdit = null;
        target.mSearchCancel = null;
        target.mContainer = null;
    }
}
