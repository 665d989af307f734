/*
 * Binds the summary activity's views and sets two activity fields. It looks up the payments
 * RecyclerView, wires the back-to-payments button to onReturnToPaymentsClicked, and reads a pixel
 * dimension into the activity. unbind later undoes the view and listener parts.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentsAuthorisationSummaryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentsAuthorisationSummaryActivity target;

  /**
   * Kept so unbind can remove the click listener from this same button.
   */
  private View backToPaymentsView;

  @UiThread
  public PaymentsAuthorisationSummaryActivity_ViewBinding(final PaymentsAuthorisationSummaryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPaymentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_payments, "field 'mPaymentsRecyclerView'", RecyclerView.class);
    // The findRequired lookups throw if the id is missing from the layout, so a layout without
    // these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_back_to_payments, "method 'onReturnToPaymentsClicked'");
    backToPaymentsView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls onReturnToPaymentsClicked once.
    i.a(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnToPaymentsClicked();
      }
    });
    target.mRecyclerViewItemTopShift = source.getContext().getResources().getDimensionPixelSize(R.dimen.double_vertical_inset);
  }

  @Override
  public void unbind() {
    PaymentsAuthorisationSummaryActivity target = this.target;
    // target is cleared before the view fields, so a second unbind call fails here instead of
    // running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentsRecyclerView = null;

    i.a(backToPaymentsView,(View.OnClickListener) null);
    backToPaymentsView = null;

    super.unbind();
  }
}
