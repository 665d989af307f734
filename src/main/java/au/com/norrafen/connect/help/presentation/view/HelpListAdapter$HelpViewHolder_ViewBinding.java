/*
 * Binds a help list row's four child views into a HelpViewHolder and clears them again. The
 * constructor looks up each view by id inside the given row view, and unbind nulls the same fields
 * so the holder stops referencing them.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpListAdapter$HelpViewHolder_ViewBinding implements Unbinder {
    private HelpListAdapter.HelpViewHolder target;

    @UiThread
    public HelpListAdapter$HelpViewHolder_ViewBinding(HelpListAdapter.HelpViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has the wrong
        // type; the quoted field name goes into that error message.
        target.helpDisplay = Utils.findRequiredViewAsType(source, R.id.help_item_display, "field 'helpDisplay'", TextView.class);
        target.iconDisplay = Utils.findRequiredViewAsType(source, R.id.help_icon_display, "field 'iconDisplay'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.listItem = Utils.findRequiredView(source, R.id.help_item, "field 'listItem'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpListAdapter.HelpViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpDisplay = null;
        target.iconDisplay = null;
        target.divider = null;
        target.listItem = null;
    }
}
