/*
 * Looks up the icon, title, message and action button views of an ErrorViewLayout by ID in a
 * source view and stores them in its fields, and unbind sets them back to null.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind may run only once
 * before it throws IllegalStateException.
 */
package au.com.norrafen.connect.common.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorViewLayout_ViewBinding implements Unbinder {
  private ErrorViewLayout target;

  @UiThread
  public ErrorViewLayout_ViewBinding(ErrorViewLayout target, View source) {
    this.target = target;
    target.mErrorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'mErrorIcon'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'mTitleTextView'", NabTextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message_text, "field 'mMessageTextView'", NabTextView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorViewLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mErrorIcon = null;
    target.mTitleTextView = null;
    target.mMessageTextView = null;
    target.mActionButton = null;
  }
}
