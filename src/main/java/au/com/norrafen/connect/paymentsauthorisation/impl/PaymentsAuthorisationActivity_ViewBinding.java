/*
 * Binds the activity's recycler view and its vertical inset dimension from the layout, and
 * releases the view reference when the binding is undone.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.internal.Utils;

public class PaymentsAuthorisationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentsAuthorisationActivity target;

  @UiThread
  public PaymentsAuthorisationActivity_ViewBinding(PaymentsAuthorisationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not a NabAccessibilityRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payments_recycler_view, "field 'mRecyclerView'", NabAccessibilityRecyclerView.class);
    // The inset is converted to whole pixels before it is stored.
    target.mRecyclerViewItemVerticalShift = source.getContext().getResources().getDimensionPixelSize(R.dimen.standard_vertical_inset);
  }

  @Override
  public void unbind() {
    PaymentsAuthorisationActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the primitive inset stays as it is.
    target.mRecyclerView = null;

    super.unbind();
  }
}
