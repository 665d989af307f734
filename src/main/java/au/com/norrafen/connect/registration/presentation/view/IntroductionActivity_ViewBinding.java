/*
 * Connects IntroductionActivity to its layout. It fills both buttons and the four banner views,
 * and attaches debounced click listeners that call onConfirmationClicked and onResetUserClicked.
 * Only the two buttons get listeners, so only their View references are kept for unbind. unbind
 * clears the activity fields and detaches the listeners exactly once.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class IntroductionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks that bindings are already cleared.
   */
  private IntroductionActivity target;

  /**
   * Kept only so unbind can reach the button whose click listener it must clear.
   */
  private View introductionButtonView;

  private View resetUserButtonView;

  @UiThread
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.introduction_button, "field 'introductionButton' and method 'onConfirmationClicked'");
    target.introductionButton = Utils.castView(view, R.id.introduction_button, "field 'introductionButton'", Button.class);
    introductionButtonView = view;
    // The debounced listener drops taps that arrive before the next frame, so a double tap starts
    // the camera flow once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_user_button, "field 'resetUserButton' and method 'onResetUserClicked'");
    target.resetUserButton = Utils.castView(view, R.id.reset_user_button, "field 'resetUserButton'", Button.class);
    resetUserButtonView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetUserClicked();
      }
    });
    // The banner views need no listeners, so they are assigned straight to the activity fields and
    // no View references are kept for them.
    target.introductionRootScrollview = Utils.findRequiredView(source, R.id.introduction_root_scrollview, "field 'introductionRootScrollview'");
    target.systemUnavailableRoot = Utils.findRequiredView(source, R.id.system_unavailable_root, "field 'systemUnavailableRoot'");
    // findRequiredViewAsType also checks that the view is a TextView and throws, naming the field,
    // if it is not.
    target.systemUnavailableMessage = Utils.findRequiredViewAsType(source, R.id.system_unavailable_message, "field 'systemUnavailableMessage'", TextView.class);
    target.systemUnavailableUrl = Utils.findRequiredViewAsType(source, R.id.system_unavailable_url, "field 'systemUnavailableUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionButton = null;
    target.resetUserButton = null;
    target.introductionRootScrollview = null;
    target.systemUnavailableRoot = null;
    target.systemUnavailableMessage = null;
    target.systemUnavailableUrl = null;

    i.a(introductionButtonView, (View.OnClickListener) null);
    introductionButtonView = null;
    i.a(resetUserButtonView, (View.OnClickListener) null);
    resetUserButtonView = null;

    // The base binding is cleared after this class's own fields.
    super.unbind();
  }
}
