/*
 * Looks up the three views of the payment totals row by id, stores them in the holder's fields,
 * and nulls the same fields on unbind so the holder no longer references the views. The two typed
 * lookups fail if a view is missing or has the wrong class, while mRedHeaderLayouot is taken as a
 * plain View.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentAuthorisationSummaryAdapter$PaymentTotalsViewHolder_ViewBinding implements Unbinder {
  private PaymentAuthorisationSummaryAdapter.PaymentTotalsViewHolder target;

  @UiThread
  public PaymentAuthorisationSummaryAdapter$PaymentTotalsViewHolder_ViewBinding(PaymentAuthorisationSummaryAdapter.PaymentTotalsViewHolder target,
      View source) {
    this.target = target;

    target.mTotalAmountLayout = Utils.findRequiredViewAsType(source, R.id.layout_total_amount, "field 'mTotalAmountLayout'", LinearLayout.class);
    target.mRedHeaderTextView = Utils.findRequiredViewAsType(source, R.id.txt_red_header, "field 'mRedHeaderTextView'", MessagePanelView.class);
    target.mRedHeaderLayouot = Utils.findRequiredView(source, R.id.txt_red_header_layout, "field 'mRedHeaderLayouot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAuthorisationSummaryAdapter.PaymentTotalsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat unbind reaches the check above and throws.
    this.target = null;

    target.mTotalAmountLayout = null;
    target.mRedHeaderTextView = null;
    target.mRedHeaderLayouot = null;
  }
}
