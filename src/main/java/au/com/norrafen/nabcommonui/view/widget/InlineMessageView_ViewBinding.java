/*
 * Links an InlineMessageView to the four child views of its inflated layout by id, and removes
 * those links on unbind. The constructor fills the target's fields; unbind clears them and can
 * succeed only once.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InlineMessageView_ViewBinding implements Unbinder {
  private InlineMessageView target;

  @UiThread
  public InlineMessageView_ViewBinding(InlineMessageView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if source has no view with this id or the view
    // is not of the given class; the quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_inline_icon, "field 'imageView'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.txt_inline_error, "field 'errorTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.txt_inline_info, "field 'infoTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.txt_inline_status, "field 'statusTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InlineMessageView target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above fails on every later call.
    this.target = null;

    target.imageView = null;
    target.errorTextView = null;
    target.infoTextView = null;
    target.statusTextView = null;
  }
}
