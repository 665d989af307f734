/*
 * Finds the Done button and wires its click to the activity's onDoneClick. Unbind drops the
 * target, the listener and the stored button, and throws if it has already run.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class ChangePinSuccessfulActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePinSuccessfulActivity target;

  private View doneButtonView;

  @UiThread
  public ChangePinSuccessfulActivity_ViewBinding(ChangePinSuccessfulActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the id is missing, and the description names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.change_pin_successful_button, "method 'onDoneClick'");
    doneButtonView = view;
    // DebouncingOnClickListener forwards to target.onDoneClick and ignores a click that arrives
    // right after another, so a double tap cannot start navigation twice.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePinSuccessfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // The button was kept in doneButtonView so that unbind can pass it a null listener after
    // target has been cleared.
    i.a(doneButtonView, (View.OnClickListener) null);
    doneButtonView = null;

    super.unbind();
  }
}
