/*
 * Attaches the child views of a source view to NabDateSelectButton's fields, and detaches them
 * again. The constructor looks up all five ids, and unbind nulls the same five fields. It is meant
 * to be used once in that order: bind, then a single unbind.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources.Id;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabDateSelectButton_ViewBinding implements Unbinder {
    private NabDateSelectButton target;

    @UiThread
    public NabDateSelectButton_ViewBinding(NabDateSelectButton target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent or the view is not
        // the given type. The quoted field name is used in that error message.
        target.txtFinishDate = Utils.findRequiredViewAsType(source, Id.txt_view_finish_date, "field 'txtFinishDate'", TextView.class);
        target.txtDateValue = Utils.findRequiredViewAsType(source, Id.txt_view_date_value, "field 'txtDateValue'", TextView.class);
        target.txtNoDateValue = Utils.findRequiredViewAsType(source, Id.txt_view_no_date_value, "field 'txtNoDateValue'", TextView.class);
        target.txtPleaseSelect = Utils.findRequiredViewAsType(source, Id.txt_view_please_select, "field 'txtPleaseSelect'", TextView.class);
        target.imageChevron = Utils.findRequiredViewAsType(source, Id.image_chevron, "field 'imageChevron'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NabDateSelectButton target = this.target;
        // The first unbind clears target, so a second call ends here with an exception instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFinishDate = null;
        target.txtDateValue = null;
        target.txtNoDateValue = null;
        target.txtPleaseSelect = null;
        target.imageChevron = null;
    }
}
