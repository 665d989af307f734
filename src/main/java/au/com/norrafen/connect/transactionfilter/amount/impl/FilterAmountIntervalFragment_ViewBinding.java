package au.com.norrafen.connect.transactionfilter.amount.impl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.transactionfilter.amount.view.AmountFormInputEditText;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

/**
 * Binds the fragment's four view fields from the layout root and attaches a debouncing click
 * handler to the reset button that calls onResetClick. unbind nulls those fields and detaches the
 * handler. It may run only once per binding.
 */
public class FilterAmountIntervalFragment_ViewBinding implements Unbinder {
  private FilterAmountIntervalFragment target;

  /**
   * Keeps the reset button after its field is cleared, so unbind can still detach the click
   * handler.
   */
  private View view7f0a0085;

  @UiThread
  public FilterAmountIntervalFragment_ViewBinding(final FilterAmountIntervalFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The quoted descriptions name the field and method in those error messages.
    target.amountResetBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_amount_reset, "field 'amountResetBtn' and method 'onResetClick'"), R.id.btn_amount_reset, "field 'amountResetBtn'", TextView.class);
    view7f0a0085 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards a click to onResetClick; it
    // is passed to i.a together with the button.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetClick();
      }
    });
    target.txtDefaultRange = Utils.findRequiredViewAsType(source, R.id.txt_amount_filter_default_range, "field 'txtDefaultRange'", NabTextView.class);
    target.layoutAmountMin = Utils.findRequiredViewAsType(source, R.id.layout_amount_filter_min, "field 'layoutAmountMin'", AmountFormInputEditText.class);
    target.layoutAmountMax = Utils.findRequiredViewAsType(source, R.id.layout_amount_filter_max, "field 'layoutAmountMax'", AmountFormInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAmountIntervalFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountResetBtn = null;
    target.txtDefaultRange = null;
    target.layoutAmountMin = null;
    target.layoutAmountMax = null;

    // A null listener is passed for the same button, so the button no longer refers back to the
    // fragment.
    i.a(view7f0a0085, (View.OnClickListener) null);
    view7f0a0085 = null;
  }
}
