/*
 * Finds a filter option row's label TextView and tick ImageView by id in the given view and
 * assigns them to the holder's fields; unbind clears both fields and releases the holder.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentFilterFragment$PaymentFilterItemViewHolder_ViewBinding implements Unbinder {
  private PaymentFilterFragment.PaymentFilterItemViewHolder target;

  @UiThread
  public PaymentFilterFragment$PaymentFilterItemViewHolder_ViewBinding(PaymentFilterFragment.PaymentFilterItemViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so an option row layout that lacks either id, or has a view of
    // another type there, fails as soon as the holder is bound.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_filter_option, "field 'mTextView'", TextView.class);
    target.mTickIv = Utils.findRequiredViewAsType(source, R.id.tick_iv, "field 'mTickIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFilterFragment.PaymentFilterItemViewHolder target = this.target;
    // A second unbind call throws, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTickIv = null;
  }
}
