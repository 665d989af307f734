/*
 * Links a MessagePanelView to the icon, text container, message text and link text views of its
 * inflated layout by id, and removes those links on unbind. The constructor assigns the target's
 * fields; unbind nulls them and can succeed only once.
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

public class MessagePanelView_ViewBinding implements Unbinder {
  private MessagePanelView target;

  @UiThread
  public MessagePanelView_ViewBinding(MessagePanelView target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.ic_message_panel, "field 'mImageView'", ImageView.class);
    // findRequiredView performs no type check because the field is a plain View; it still throws
    // when the id is missing.
    target.textPanelContainerView = Utils.findRequiredView(source, R.id.message_panel_container, "field 'textPanelContainerView'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_message_panel, "field 'mTextView'", TextView.class);
    target.textInfoLink = Utils.findRequiredViewAsType(source, R.id.text_info_link, "field 'textInfoLink'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessagePanelView target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.textPanelContainerView = null;
    target.mTextView = null;
    target.textInfoLink = null;
  }
}
