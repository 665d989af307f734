/*
 * Assigns the label and text views of a WrapTextRelativeLayout from a source view, failing with an
 * error naming the field if either id is missing or is not a TextView. unbind nulls both fields,
 * and a second call throws because the target reference is cleared first.
 */
package au.com.norrafen.connect.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WrapTextRelativeLayout_ViewBinding implements Unbinder {
  private WrapTextRelativeLayout target;

  @UiThread
  public WrapTextRelativeLayout_ViewBinding(WrapTextRelativeLayout target, View source) {
    this.target = target;

    target.mLeftLabel = Utils.findRequiredViewAsType(source, R.id.left_label, "field 'mLeftLabel'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapTextRelativeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLabel = null;
    target.mRightText = null;
  }
}
