/*
 * Connects the header holder's one field to its heading view by id for ButterKnife and clears it
 * again on unbind; the constructor fails through Utils.findRequiredViewAsType if the view is
 * missing or has another type.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentAuthorisationSummaryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PaymentAuthorisationSummaryAdapter.HeaderViewHolder target;

  @UiThread
  public PaymentAuthorisationSummaryAdapter$HeaderViewHolder_ViewBinding(PaymentAuthorisationSummaryAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mReviewHeading = Utils.findRequiredViewAsType(source, R.id.txt_payment_status_heading, "field 'mReviewHeading'", MessagePanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAuthorisationSummaryAdapter.HeaderViewHolder target = this.target;
    // The first unbind nulled target, so a second call throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReviewHeading = null;
  }
}
