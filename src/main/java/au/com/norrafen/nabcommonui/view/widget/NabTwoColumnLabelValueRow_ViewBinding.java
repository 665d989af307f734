/*
 * Connects the row's five view fields to views under a given root and disconnects them again. The
 * constructor looks up each id under source, requiring the view to exist with the named type, and
 * stores it in the target's field. unbind clears those fields and the held target, so a second
 * unbind throws IllegalStateException.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabTwoColumnLabelValueRow_ViewBinding implements Unbinder {
  private NabTwoColumnLabelValueRow target;

  @UiThread
  public NabTwoColumnLabelValueRow_ViewBinding(NabTwoColumnLabelValueRow target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the view is missing or has the wrong
    // type.
    target.mContent = Utils.findRequiredViewAsType(source, AppResources.Id.nab_two_column_layout_content, "field 'mContent'", ViewGroup.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, AppResources.Id.nab_two_column_txt_label, "field 'mLabelTextView'", TextView.class);
    target.mValueLayout = Utils.findRequiredViewAsType(source, AppResources.Id.nab_two_column_value_layout, "field 'mValueLayout'", LinearLayout.class);
    target.mImgSymbol = Utils.findRequiredViewAsType(source, AppResources.Id.nab_two_column_img_icon, "field 'mImgSymbol'", ImageView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, AppResources.Id.nab_two_column_txt_value, "field 'mValueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the views can still be
    // nulled after this.target becomes null.
    NabTwoColumnLabelValueRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets any later unbind detect that the bindings are already gone.
    this.target = null;

    target.mContent = null;
    target.mLabelTextView = null;
    target.mValueLayout = null;
    target.mImgSymbol = null;
    target.mValueTextView = null;
  }
}
