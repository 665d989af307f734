/*
 * Binds the six view fields of a NabBsbAndAccountNumberView by id, and clears them again on
 * unbind. The constructor finds each view in source, checks its type and assigns the field. unbind
 * sets each field back to null and drops the target, so binding and unbinding each happen once per
 * instance.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class NabBsbAndAccountNumberView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null once unbind has run.
   */
  private NabBsbAndAccountNumberView target;

  @UiThread
  public NabBsbAndAccountNumberView_ViewBinding(NabBsbAndAccountNumberView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type, so all six ids must exist in the inflated layout.
    target.mBsbLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_bsb, "field 'mBsbLayout'", LinearLayout.class);
    target.mAccountNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.value_acc, "field 'mAccountNumberValueTextView'", NabTextView.class);
    target.mBsbValueTextView = Utils.findRequiredViewAsType(source, R.id.value_bsb, "field 'mBsbValueTextView'", NabTextView.class);
    target.mBsbLabel = Utils.findRequiredViewAsType(source, R.id.label_bsb, "field 'mBsbLabel'", NabTextView.class);
    target.mAccountNumberLabel = Utils.findRequiredViewAsType(source, R.id.label_acc, "field 'mAccountNumberLabel'", NabTextView.class);
    target.mBsbAccountContainer = Utils.findRequiredViewAsType(source, R.id.layout_acc_bsb_widget, "field 'mBsbAccountContainer'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field makes a second unbind throw instead of
    // silently doing nothing.
    NabBsbAndAccountNumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the view's references to its child views.
    target.mBsbLayout = null;
    target.mAccountNumberValueTextView = null;
    target.mBsbValueTextView = null;
    target.mBsbLabel = null;
    target.mAccountNumberLabel = null;
    target.mBsbAccountContainer = null;
  }
}
