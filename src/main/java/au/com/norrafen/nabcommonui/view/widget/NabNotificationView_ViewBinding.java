/*
 * Fills NabNotificationView's five public view fields from a source view and clears them on
 * unbind. Each lookup must succeed, or construction fails. unbind releases the references so the
 * widget no longer holds its child views.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources.Id;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabNotificationView_ViewBinding implements Unbinder {
    private NabNotificationView target;

    @UiThread
    public NabNotificationView_ViewBinding(NabNotificationView target, View source) {
        this.target = target;

        // parent and mFrame must both be LinearLayouts, because setActionClickable toggles
        // clickability on both.
        target.parent = Utils.findRequiredViewAsType(source, Id.notif_layout, "field 'parent'", LinearLayout.class);
        target.mFrame = Utils.findRequiredViewAsType(source, Id.notif_frame, "field 'mFrame'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, Id.notif_image, "field 'mImage'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, Id.notif_text, "field 'mText'", TextView.class);
        // mNotificationImage is the view whose drawable or visibility setImageType changes.
        target.mNotificationImage = Utils.findRequiredViewAsType(source, Id.notification_image, "field 'mNotificationImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NabNotificationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the null check above.
        this.target = null;

        target.parent = null;
        target.mFrame = null;
        target.mImage = null;
        target.mText = null;
        target.mNotificationImage = null;
    }
}
