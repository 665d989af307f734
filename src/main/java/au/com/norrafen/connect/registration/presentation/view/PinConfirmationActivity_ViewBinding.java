/*
 * Connects PinConfirmationActivity to its layout by filling pinView and pinContainer, each checked
 * for type. It attaches no listeners, so unbind only has to clear those two fields once before the
 * base binding clears its own.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class PinConfirmationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private PinConfirmationActivity target;

  @UiThread
  public PinConfirmationActivity_ViewBinding(PinConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if pin_view is missing or is not a PinView.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", PinView.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PinConfirmationActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.pinContainer = null;

    super.unbind();
  }
}
