/*
 * Finds the label, badge and right guideline of a NabConnectTabView in a source view and stores
 * them in its fields; each lookup throws if the view is missing or has the wrong type. unbind
 * nulls those fields and throws IllegalStateException on a second call.
 */
package au.com.norrafen.connect.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NabConnectTabView_ViewBinding implements Unbinder {
  private NabConnectTabView target;

  @UiThread
  public NabConnectTabView_ViewBinding(NabConnectTabView target, View source) {
    this.target = target;
    target.mTabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'mTabText'", TextView.class);
    target.mTabBadge = Utils.findRequiredViewAsType(source, R.id.tab_badge, "field 'mTabBadge'", TextView.class);
    target.mRightGuideline = Utils.findRequiredViewAsType(source, R.id.right_guideline, "field 'mRightGuideline'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NabConnectTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes a repeated unbind fail.
    this.target = null;

    target.mTabText = null;
    target.mTabBadge = null;
    target.mRightGuideline = null;
  }
}
