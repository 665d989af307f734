/*
 * Connects the refinance holder's five view fields to the inflated layout and clears them again.
 * The constructor must run before the holder's bind reads these fields, and unbind can succeed
 * once per binding.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RefinancePaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private RefinancePaymentInformationItemViewHolder target;

  @UiThread
  public RefinancePaymentInformationItemViewHolder_ViewBinding(
      RefinancePaymentInformationItemViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing. The typed lookups also throw if the view is not a
    // TextView, so a layout mismatch fails when the holder is created rather than later in bind.
    target.mLayout = Utils.findRequiredView(source, R.id.refinance_details, "field 'mLayout'");
    target.mRefinance = Utils.findRequiredViewAsType(source, R.id.refinance_details_refinance, "field 'mRefinance'", TextView.class);
    target.mEntity = Utils.findRequiredViewAsType(source, R.id.refinance_details_entity, "field 'mEntity'", TextView.class);
    target.mMaturityDate = Utils.findRequiredViewAsType(source, R.id.refinance_details_maturity_date, "field 'mMaturityDate'", TextView.class);
    target.mDays = Utils.findRequiredViewAsType(source, R.id.refinance_details_days, "field 'mDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefinancePaymentInformationItemViewHolder target = this.target;
    // The target is nulled before the fields, so any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mRefinance = null;
    target.mEntity = null;
    target.mMaturityDate = null;
    target.mDays = null;
  }
}
