/*
 * Binds the PIN entry screen's toolbar, PIN view, PIN container and forgot-PIN link onto the
 * activity, and routes taps on the link to onForgotPinClicked. The base binding is constructed
 * first and unbound last. Unbind nulls every field, detaches the link's listener and throws if it
 * is called twice.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.gms.R;

public class OtpPinEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtpPinEntryActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View forgotPinLinkView;

  @UiThread
  public OtpPinEntryActivity_ViewBinding(final OtpPinEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The toolbar id comes from the imported R class, while the other ids use the app's R class by
    // its full name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pinView = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.pin_view, "field 'pinView'", IdentityPinView.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, au.com.norrafen.mobile.android.nabconnect.R.id.forgot_pin_link, "field 'forgotPinLink' and method 'onForgotPinClicked'");
    target.forgotPinLink = Utils.castView(view, au.com.norrafen.mobile.android.nabconnect.R.id.forgot_pin_link, "field 'forgotPinLink'", TextView.class);
    forgotPinLinkView = view;
    // Debounced, so rapid taps on the link produce a single presenter call.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgotPinClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OtpPinEntryActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pinView = null;
    target.pinContainer = null;
    target.forgotPinLink = null;

    i.a(forgotPinLinkView, (View.OnClickListener) null);
    forgotPinLinkView = null;

    super.unbind();
  }
}
