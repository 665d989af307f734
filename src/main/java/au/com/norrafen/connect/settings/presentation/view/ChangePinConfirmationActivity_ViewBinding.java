/*
 * Binds the PIN view and container into ChangePinConfirmationActivity's fields and nulls them on
 * unbind.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class ChangePinConfirmationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePinConfirmationActivity target;

  @UiThread
  public ChangePinConfirmationActivity_ViewBinding(ChangePinConfirmationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing from the layout or has the wrong view type, and
    // the quoted text names the field in the error.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", IdentityPinView.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChangePinConfirmationActivity target = this.target;
    // The first unbind nulls target, so any later call throws. Clearing the activity's fields lets
    // it stop holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.pinContainer = null;

    super.unbind();
  }
}
