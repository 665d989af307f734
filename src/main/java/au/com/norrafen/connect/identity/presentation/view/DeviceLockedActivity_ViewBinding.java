/*
 * Binds DeviceLockedActivity's views and click handlers in the ButterKnife style. The constructor
 * looks up the two number TextViews and the two call rows in the source view. It wraps each row's
 * click in a DebouncingOnClickListener that calls the matching activity method. The clickable
 * views are kept in fields only so unbind can detach them. unbind clears every reference it set,
 * then lets the base binding clean up.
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

public class DeviceLockedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceLockedActivity target;

  private View callLocalView;

  private View callInternationalView;

  @UiThread
  public DeviceLockedActivity_ViewBinding(final DeviceLockedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.localNumber = Utils.findRequiredViewAsType(source, R.id.local_number, "field 'localNumber'", TextView.class);
    target.internationalNumber = Utils.findRequiredViewAsType(source, R.id.international_number, "field 'internationalNumber'", TextView.class);
    view =  Utils.findRequiredView(source, R.id.call_local, "method 'onCallLocalClick'");
    i.a(view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCallLocalClick();
        }
      });
    callLocalView = view;
    view =  Utils.findRequiredView(source, R.id.call_international, "method 'onCallInternationalClick'");
    i.a(view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCallInternationalClick();
        }
      });
    callInternationalView = view;
  }

  @Override
  public void unbind() {
    DeviceLockedActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice; target is nulled right after so
    // any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localNumber = null;
    target.internationalNumber = null;

    {
      View view = callLocalView;
      i.a(view, (View.OnClickListener) null);
      callLocalView = null;
    }

    {
      View view = callInternationalView;
      i.a(view, (View.OnClickListener) null);
      callInternationalView = null;
    }

    // The base binding is unbound last, after this class has dropped all of its own references.
    super.unbind();
  }
}
