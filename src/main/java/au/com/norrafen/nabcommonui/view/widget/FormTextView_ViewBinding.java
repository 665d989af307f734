/*
 * Assigns FormTextView's four view fields from the source view when binding, and sets them to null
 * on unbind.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import au.com.norrafen.nabcommonui.AppResources;

public class FormTextView_ViewBinding implements Unbinder {
  private FormTextView target;

  @UiThread
  public FormTextView_ViewBinding(FormTextView target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, AppResources.Id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextValue = Utils.findRequiredViewAsType(source, AppResources.Id.text_value, "field 'mTextValue'", TextView.class);
    target.mTextError = Utils.findRequiredViewAsType(source, AppResources.Id.text_error, "field 'mTextError'", TextView.class);
    // The error layout is fetched as a plain View, with no type check.
    target.mLayoutError = Utils.findRequiredView(source, AppResources.Id.layout_error, "field 'mLayoutError'");
  }

  @CallSuper
  @Override
  public void unbind() {
    FormTextView target = this.target;
    // Unbinding twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextValue = null;
    target.mTextError = null;
    target.mLayoutError = null;
  }
}
