/*
 * Connects a UserOptionsActivity to its layout. After the base binding runs, the constructor finds
 * the home root and four clickable views, stores them in the activity's fields, and gives each a
 * debounced click listener that calls the matching activity method. The binding keeps its own
 * references to the four clickable views so that unbind can detach their listeners after clearing
 * the activity's fields. The base binding is released last, and a binding can be unbound only
 * once.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class UserOptionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, so a null here marks the binding as already released.
   */
  private UserOptionsActivity target;

  /**
   * This field and the three below are kept only so that unbind can detach listeners after the
   * activity's fields have been nulled.
   */
  private View homeOptionView;

  private View moreOptionView;

  private View oneTimePasswordButtonView;

  private View loginButtonView;

  @UiThread
  public UserOptionsActivity_ViewBinding(UserOptionsActivity target, View source) {
    // The base binding runs first, so inherited views are bound before these.
    super(target, source);

    this.target = target;

    // findRequiredView fails, quoting the description string, if the id is missing from the
    // layout. A missing view therefore shows up at bind time rather than as a later null.
    target.homeRoot = Utils.findRequiredView(source, R.id.home_root, "field 'homeRoot'");
    View view;
    view = Utils.findRequiredView(source, R.id.home_option, "field 'homeOption' and method 'onHomeClicked'");
    // castView checks that the view is a TextView and names the field in its error if it is not.
    target.homeOption = Utils.castView(view, R.id.home_option, "field 'homeOption'", TextView.class);
    homeOptionView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onHomeClicked once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_option, "field 'moreOption' and method 'onMoreClicked'");
    target.moreOption = Utils.castView(view, R.id.more_option, "field 'moreOption'", TextView.class);
    moreOptionView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_time_password_button, "field 'oneTimePasswordButton' and method 'oneTimePasswordClicked'");
    // No cast is done here because the field takes a plain View.
    target.oneTimePasswordButton = view;
    oneTimePasswordButtonView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oneTimePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_login_button, "field 'loginButton' and method 'mobileLoginClicked'");
    target.loginButton = view;
    loginButtonView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mobileLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserOptionsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.homeRoot = null;
    target.homeOption = null;
    target.moreOption = null;
    target.oneTimePasswordButton = null;
    target.loginButton = null;

    // Listeners are detached through the stored views, since the activity's fields were just
    // cleared.
    i.a(homeOptionView, (View.OnClickListener) null);
    homeOptionView = null;
    i.a(moreOptionView, (View.OnClickListener) null);
    moreOptionView = null;
    i.a(oneTimePasswordButtonView, (View.OnClickListener) null);
    oneTimePasswordButtonView = null;
    i.a(loginButtonView, (View.OnClickListener) null);
    loginButtonView = null;

    // The base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
