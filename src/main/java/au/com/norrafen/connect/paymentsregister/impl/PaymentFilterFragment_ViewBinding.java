/*
 * Finds the filter list RecyclerView by id in the given view and assigns it to the fragment,
 * throwing if it is missing; unbind nulls the field.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentFilterFragment_ViewBinding implements Unbinder {
  private PaymentFilterFragment target;

  @UiThread
  public PaymentFilterFragment_ViewBinding(PaymentFilterFragment target, View source) {
    this.target = target;

    target.mPaymentFilterRecycleView = Utils.findRequiredViewAsType(source, R.id.view_payment_filter_list, "field 'mPaymentFilterRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mPaymentFilterRecycleView = null;
  }
}
