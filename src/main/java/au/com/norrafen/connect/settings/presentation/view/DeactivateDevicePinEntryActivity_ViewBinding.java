/*
 * Binds pinView, pinContainer and forgotPinLink into the activity and wires the link's click to
 * onForgotPinClicked. Unbind reverses all of it and throws if it has already run.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class DeactivateDevicePinEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeactivateDevicePinEntryActivity target;

  private View forgotPinLinkView;

  @UiThread
  public DeactivateDevicePinEntryActivity_ViewBinding(DeactivateDevicePinEntryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the type differs; the quoted
    // description names the field in that error.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", IdentityPinView.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
    // Looked up once as a plain View for the click handler, then cast to TextView for the field.
    // castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.forgot_pin_link, "field 'forgotPinLink' and method 'onForgotPinClicked'");
    target.forgotPinLink = Utils.castView(view, R.id.forgot_pin_link, "field 'forgotPinLink'", TextView.class);
    // Stored separately because unbind nulls target.forgotPinLink before clearing the listener and
    // still needs the view.
    forgotPinLinkView = view;
    // Forwards to target.onForgotPinClicked and ignores a click that arrives right after another,
    // so the presenter's onResetClicked is not triggered twice by one double tap.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPinClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeactivateDevicePinEntryActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.pinContainer = null;
    target.forgotPinLink = null;

    i.a(forgotPinLinkView, (View.OnClickListener) null);
    forgotPinLinkView = null;

    super.unbind();
  }
}
