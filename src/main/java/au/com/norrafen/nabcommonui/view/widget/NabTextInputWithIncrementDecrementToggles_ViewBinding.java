/*
 * Connects the toggle widget's four view fields to views found by id in the source view, and
 * clears them again. The constructor looks up each required view and casts it to the field's type,
 * and ButterKnife fails if a view is missing or has another type. unbind nulls all four fields and
 * may run only once per binding.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabTextInputWithIncrementDecrementToggles_ViewBinding implements Unbinder {
  private NabTextInputWithIncrementDecrementToggles target;

  @UiThread
  public NabTextInputWithIncrementDecrementToggles_ViewBinding(
      NabTextInputWithIncrementDecrementToggles target, View source) {
    this.target = target;

    target.textAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'textAmount'", NabTextView.class);
    target.buttonIncrement = Utils.findRequiredViewAsType(source, R.id.btn_increment, "field 'buttonIncrement'", ImageView.class);
    target.buttonDecrement = Utils.findRequiredViewAsType(source, R.id.btn_decrement, "field 'buttonDecrement'", ImageView.class);
    target.containerTextEntry = Utils.findRequiredViewAsType(source, R.id.container_txt_amount, "field 'containerTextEntry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NabTextInputWithIncrementDecrementToggles target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any repeat call.
    this.target = null;

    target.textAmount = null;
    target.buttonIncrement = null;
    target.buttonDecrement = null;
    target.containerTextEntry = null;
  }
}
