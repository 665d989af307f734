/*
 * Butter Knife binding that first runs the base binding, then assigns the activity's PIN view and
 * its FrameLayout container from the inflated layout, and clears both on unbind.
 */
package au.com.norrafen.connect.payments.authorise.impl;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class AuthorisePaymentsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthorisePaymentsActivity activity;

  @UiThread
  public AuthorisePaymentsActivity_ViewBinding(AuthorisePaymentsActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Each lookup fails if the id is missing or the view is of another type.
    activity.mPinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'mPinView'", IdentityPinView.class);
    activity.mPinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'mPinContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AuthorisePaymentsActivity target = activity;
    // A second unbind throws, because the first call nulls the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mPinView = null;
    target.mPinContainer = null;

    super.unbind();
  }
}
