/*
 * Binds the PIN view and its container from the inflated layout into ChangePinActivity's fields
 * and clears them again on unbind.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class ChangePinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePinActivity target;

  @UiThread
  public ChangePinActivity_ViewBinding(ChangePinActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", IdentityPinView.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChangePinActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here. Nulling the fields lets
    // the activity drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.pinContainer = null;

    super.unbind();
  }
}
