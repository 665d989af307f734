/*
 * Finds the deactivate button and routes its clicks to the activity's deactivateSelected. Unbind
 * removes the listener and references and refuses a second call.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class DeactivateDeviceInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeactivateDeviceInfoActivity target;

  private View deactivateButtonView;

  @UiThread
  public DeactivateDeviceInfoActivity_ViewBinding(DeactivateDeviceInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the button id is not in the layout; the message names deactivateSelected.
    view = Utils.findRequiredView(source, R.id.deactivate_device_info_button, "method 'deactivateSelected'");
    deactivateButtonView = view;
    // The debouncing listener calls target.deactivateSelected and drops a click that follows
    // straight after another, so onConfirm is not sent twice from one double tap.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deactivateSelected();
      }
    });
  }

  @Override
  public void unbind() {
    DeactivateDeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Uses the button stored in deactivateButtonView, since target is already null at this point.
    i.a(deactivateButtonView, (View.OnClickListener) null);
    deactivateButtonView = null;

    super.unbind();
  }
}
