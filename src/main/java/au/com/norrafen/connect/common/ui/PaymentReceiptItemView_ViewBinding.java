/*
 * Fills a PaymentReceiptItemView's fields from views under a source view and from resources, and
 * clears the view fields on unbind. The constructor looks up ten required views by id, casting the
 * text and list views to their types. It then resolves three colours, two drawables and one string
 * using the source's context. No click listeners are attached, so unbind only has to null the view
 * fields.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentReceiptItemView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the binding is already unbound.
   */
  private PaymentReceiptItemView target;

  @UiThread
  public PaymentReceiptItemView_ViewBinding(PaymentReceiptItemView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong type, raises an error naming
    // the field. Any layout used with this view must therefore contain all ten ids.
    target.mContentView = Utils.findRequiredView(source, android.R.id.content, "field 'mContentView'");
    target.mPaymentIdTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_id, "field 'mPaymentIdTextView'", TextView.class);
    target.mPaymentDateTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'mPaymentDateTextView'", TextView.class);
    target.mPaymentTypeTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_type, "field 'mPaymentTypeTextView'", TextView.class);
    target.mPaymentDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_description, "field 'mPaymentDescriptionTextView'", TextView.class);
    target.mPaymentAmountTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'mPaymentAmountTextView'", TextView.class);
    target.mPaymentStatusTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'mPaymentStatusTextView'", TextView.class);
    target.mPaymentWarningList = Utils.findRequiredViewAsType(source, R.id.layout_payment_warning, "field 'mPaymentWarningList'", LinearLayout.class);
    // Bound as a plain View, so any view type works for this id.
    target.mAuthorisationState = Utils.findRequiredView(source, R.id.authorisation_state, "field 'mAuthorisationState'");
    target.mStatusView = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusView'");
    // Colours, drawables and the string are resolved once here; a later theme or configuration
    // change reaches the target only through a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGreenColor = ContextCompat.getColor(context, R.color.status_green);
    target.mAmberColor = ContextCompat.getColor(context, R.color.status_amber);
    target.mRedColor = ContextCompat.getColor(context, R.color.status_red);
    target.mWarningIcon = ContextCompat.getDrawable(context, R.drawable.ic_warning_filled);
    target.mErrorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error_filled);
    target.mSigningError = res.getString(R.string.payment_confirm_signing_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentReceiptItemView target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource fields stay set; only view references are dropped.
    target.mContentView = null;
    target.mPaymentIdTextView = null;
    target.mPaymentDateTextView = null;
    target.mPaymentTypeTextView = null;
    target.mPaymentDescriptionTextView = null;
    target.mPaymentAmountTextView = null;
    target.mPaymentStatusTextView = null;
    target.mPaymentWarningList = null;
    target.mAuthorisationState = null;
    target.mStatusView = null;
  }
}
