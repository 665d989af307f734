/*
 * Binds the one-time password screen's views onto the activity's fields and wires the regenerate
 * button, then clears everything again on unbind. The constructor looks up each id in the source
 * view and fails at once if a required view is missing or has the wrong type. It also keeps the
 * button view so that unbind can detach the click listener later. The base binding is constructed
 * first and unbound last, so base-class fields are bound before this class's fields and released
 * after them. Construction is marked for the UI thread, and unbind may run only once per instance.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.common.ui.MultiColorTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.gms.R;

public class OneTimePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can null the activity's fields. It is set to null during unbind, which is
   * how a second call is detected.
   */
  private OneTimePasswordActivity target;

  /**
   * Stored apart from target.regenerateButton because unbind nulls the activity field before it
   * detaches the listener from this view.
   */
  private View regenerateButtonView;

  @UiThread
  public OneTimePasswordActivity_ViewBinding(final OneTimePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The toolbar id comes from the imported R class, while every other id below uses the app's
    // own R class by its full name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oneTimePasswordText = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.otp_text, "field 'oneTimePasswordText'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.timer_text, "field 'timerText'", TextView.class);
    target.timerTextAccessibility = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.timer_text_accessibility, "field 'timerTextAccessibility'", TextView.class);
    target.paymentDate = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.payment_date, "field 'paymentDate'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.payment, "field 'payment'", TextView.class);
    target.paymentId = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.payment_id, "field 'paymentId'", TextView.class);
    // These two views are bound as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.transactionSigningView = Utils.findRequiredView(source, au.com.norrafen.mobile.android.nabconnect.R.id.transaction_signing, "field 'transactionSigningView'");
    target.transactionSigningManualView = Utils.findRequiredView(source, au.com.norrafen.mobile.android.nabconnect.R.id.transaction_signing_manual, "field 'transactionSigningManualView'");
    target.otpHeaderText = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.display_otp_header, "field 'otpHeaderText'", MultiColorTextView.class);
    // The description names both the field and the click method, so a missing view reports both in
    // the failure message.
    view = Utils.findRequiredView(source, au.com.norrafen.mobile.android.nabconnect.R.id.display_otp_regenerate_button, "field 'regenerateButton' and method 'onRegenerateClick'");
    target.regenerateButton = Utils.castView(view, au.com.norrafen.mobile.android.nabconnect.R.id.display_otp_regenerate_button, "field 'regenerateButton'", Button.class);
    regenerateButtonView = view;
    // The view and a debouncing listener are passed to i.a. Repeated clicks that arrive before the
    // listener re-enables itself are dropped, so a quick double tap reaches onRegenerateClick only
    // once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegenerateClick();
      }
    });

    target.firstValue = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.first_value, "field 'firstValue'", TextView.class);
    target.secondValue = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.second_value, "field 'secondValue'", TextView.class);
    target.thirdValue = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.third_value, "field 'thirdValue'", TextView.class);
    target.otpDisplayMessage = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.otp_display_message, "field 'otpDisplayMessage'", TextView.class);
    target.timerIcon = Utils.findRequiredViewAsType(source, au.com.norrafen.mobile.android.nabconnect.R.id.timer_icon, "field 'timerIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OneTimePasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.oneTimePasswordText = null;
    target.timerText = null;
    target.timerTextAccessibility = null;
    target.paymentDate = null;
    target.payment = null;
    target.paymentId = null;
    target.transactionSigningView = null;
    target.transactionSigningManualView = null;
    target.otpHeaderText = null;
    target.regenerateButton = null;
    target.firstValue = null;
    target.secondValue = null;
    target.thirdValue = null;
    target.otpDisplayMessage = null;
    target.timerIcon = null;

    // Passes a null listener for the stored button view, mirroring the call in the constructor,
    // before the reference is dropped.
    i.a(regenerateButtonView, (View.OnClickListener) null);
    regenerateButtonView = null;

    // Runs last so the base binding releases its own fields after this class has cleared its
    // fields.
    super.unbind();
  }
}
