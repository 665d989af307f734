/*
 * Binds the first input, the continue button and the list of three inputs onto the fragment, and
 * routes button taps to continueClicked. It implements Unbinder directly with no base binding.
 * Unbind nulls the fields, detaches the button listener and throws on a second call.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class TransactionManualEntryFragment_ViewBinding implements Unbinder {
  private TransactionManualEntryFragment target;

  private View continueButtonView;

  @UiThread
  public TransactionManualEntryFragment_ViewBinding(final TransactionManualEntryFragment target,
      View source) {
    this.target = target;

    View view;
    target.firstTransactionInput = Utils.findRequiredViewAsType(source, R.id.first_transaction_input, "field 'firstTransactionInput'", FormInputEditText.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueClicked();
      }
    });
    // The first input is looked up twice, once as its own field and once as list item 0, so both
    // refer to the same view. listFilteringNull drops nulls, but each lookup is required and fails
    // first, so the list holds all three views in layout order.
    target.inputViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.first_transaction_input, "field 'inputViews'", FormInputEditText.class), Utils.findRequiredViewAsType(source, R.id.second_transaction_input, "field 'inputViews'", FormInputEditText.class), Utils.findRequiredViewAsType(source, R.id.third_transaction_input, "field 'inputViews'", FormInputEditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionManualEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTransactionInput = null;
    target.continueButton = null;
    target.inputViews = null;

    // Uses the stored button view, because target.continueButton has already been nulled above.
    i.a(continueButtonView, (View.OnClickListener) null);
    continueButtonView = null;
  }
}
