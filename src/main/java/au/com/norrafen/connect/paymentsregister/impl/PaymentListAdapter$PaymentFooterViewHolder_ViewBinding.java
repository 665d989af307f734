/*
 * Finds the footer's ProgressBar by id in the footer row view and assigns it to the footer holder;
 * unbind clears the field and the holder reference.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentListAdapter$PaymentFooterViewHolder_ViewBinding implements Unbinder {
  private PaymentListAdapter.PaymentFooterViewHolder target;

  @UiThread
  public PaymentListAdapter$PaymentFooterViewHolder_ViewBinding(
      PaymentListAdapter.PaymentFooterViewHolder target, View source) {
    this.target = target;

    // Required lookup: a footer layout without this id, or with a view other than a ProgressBar
    // there, fails at binding time.
    target.paymentLoadingMoreProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar_payments_list_footer, "field 'paymentLoadingMoreProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListAdapter.PaymentFooterViewHolder target = this.target;
    // Clearing target before the field makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentLoadingMoreProgress = null;
  }
}
