/*
 * Binds FirstTimeLoginActivity's ID input, its wrapper layout and its submit button in the
 * ButterKnife style. Submit taps go through a DebouncingOnClickListener to onLoginClick. The
 * submit view is kept only so unbind can detach it. unbind nulls the activity's bound fields and
 * this object's references before the base binding unbinds.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.material.textfield.TextInputLayout;

public class FirstTimeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FirstTimeLoginActivity target;

  private View submitUserIdView;

  @UiThread
  public FirstTimeLoginActivity_ViewBinding(final FirstTimeLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a NabAccessibleEditText, so the
    // layout and the field type must match.
    target.userIdInput = Utils.findRequiredViewAsType(source, R.id.user_id_txt, "field 'userIdInput'", NabAccessibleEditText.class);
    target.userIdWrapper = Utils.findRequiredViewAsType(source, R.id.user_id_txt_wrapper, "field 'userIdWrapper'", TextInputLayout.class);
    view =  Utils.findRequiredView(source, R.id.submit_user_id_button, "method 'onLoginClick'");
    i.a(view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLoginClick();
        }
      });
    submitUserIdView = view;
  }

  @Override
  public void unbind() {
    FirstTimeLoginActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so any later call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIdInput = null;
    target.userIdWrapper = null;

    {
      View view = submitUserIdView;
      i.a(view, (View.OnClickListener) null);
      submitUserIdView = null;
    }

    super.unbind();
  }
}
