/*
 * Finds the activity's toolbar and list views in the inflated layout, stores them in its fields
 * and clears them on unbind, along with the base binding.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.internal.Utils;

import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentsRTRQuoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentsRTRQuoteActivity target;

  @UiThread
  public PaymentsRTRQuoteActivity_ViewBinding(PaymentsRTRQuoteActivity target, View source) {
    super(target, source);

    // Kept so unbind can clear the same activity's fields.
    this.target = target;

    // Both views are required, and binding throws if either is missing from the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payments_rtr_quote, "field 'mRecyclerView'", NabAccessibilityRecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentsRTRQuoteActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the base unbind so the activity keeps no view references.
    target.mToolbar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
