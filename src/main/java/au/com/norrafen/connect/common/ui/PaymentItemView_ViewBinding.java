/*
 * Connects a PaymentItemView to views found under a source view. The constructor looks up each
 * required child by id, casts it to the field's type and stores it in the target. It then attaches
 * debounced click listeners for the information and history areas and resolves colours, drawables
 * and a string against the source's context. unbind reverses the view part: it clears the target's
 * view fields and the two clickable-view references, and hands a null listener to i.a for each.
 * Build it on the UI thread; a second unbind throws.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentItemView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private PaymentItemView target;

  /**
   * Kept so unbind can still reach the clickable views after the target's own fields are nulled.
   */
  private View paymentHistoryView;

  private View paymentInformationView;

  @UiThread
  public PaymentItemView_ViewBinding(final PaymentItemView target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field in the error Utils raises when the id is absent
    // under source or the view is not of the requested type. A layout missing any of these ids
    // therefore fails here, at bind time.
    target.mContentView = Utils.findRequiredView(source, android.R.id.content, "field 'mContentView'");
    target.mPaymentIdTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_id, "field 'mPaymentIdTextView'", TextView.class);
    target.mPaymentDateTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'mPaymentDateTextView'", TextView.class);
    target.mPaymentTypeTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_type, "field 'mPaymentTypeTextView'", TextView.class);
    target.mPaymentDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_description, "field 'mPaymentDescriptionTextView'", TextView.class);
    target.mPaymentAmountTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'mPaymentAmountTextView'", TextView.class);
    target.mPaymentStatusTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'mPaymentStatusTextView'", TextView.class);
    target.mNumberOfItemsTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_num_items, "field 'mNumberOfItemsTextView'", TextView.class);
    target.mPaymentInformationIcon = Utils.findRequiredViewAsType(source, R.id.ic_payment_information, "field 'mPaymentInformationIcon'", ImageView.class);
    // The clickable view is looked up once and used twice: cast to ViewGroup for the field, and
    // kept uncast for the click wiring.
    view = Utils.findRequiredView(source, R.id.layout_payment_information, "field 'mPaymentInformationLayout' and method 'onPaymentInformationClicked'");
    target.mPaymentInformationLayout = Utils.castView(view, R.id.layout_payment_information, "field 'mPaymentInformationLayout'", ViewGroup.class);
    paymentInformationView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so taps landing in that window reach the handler only once. The listener and view are
    // passed to i.a.
    i.a(paymentInformationView,new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so the anonymous listener can call back into the same view it was built
        // for.
        target.onPaymentInformationClicked(clickedView);
      }
    });
    target.mPaymentHistoryIcon = Utils.findRequiredViewAsType(source, R.id.ic_payment_history, "field 'mPaymentHistoryIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_payment_history, "field 'mPaymentHistoryLayout' and method 'onPaymentHistoryClicked'");
    target.mPaymentHistoryLayout = Utils.castView(view, R.id.layout_payment_history, "field 'mPaymentHistoryLayout'", FrameLayout.class);
    paymentHistoryView = view;
    i.a(paymentHistoryView,new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPaymentHistoryClicked(clickedView);
      }
    });
    target.mPaymentHistoryWarningLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_history_warning, "field 'mPaymentHistoryWarningLayout'", ViewGroup.class);
    target.mPaymentWarningList = Utils.findRequiredViewAsType(source, R.id.layout_payment_warning, "field 'mPaymentWarningList'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusView'");
    // Values come from the source view's context, so that context's theme and configuration decide
    // the colours, drawables and string.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGreenColor = ContextCompat.getColor(context, R.color.status_green);
    target.mAmberColor = ContextCompat.getColor(context, R.color.status_amber);
    target.mRedColor = ContextCompat.getColor(context, R.color.status_red);
    target.mWarningIcon = ContextCompat.getDrawable(context, R.drawable.warning_icon);
    target.mErrorIcon = ContextCompat.getDrawable(context, R.drawable.ic_fail_cross);
    target.mSigningError = res.getString(R.string.payment_confirm_signing_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentItemView target = this.target;
    // The guard makes unbind single-use: target is nulled before the fields are cleared, so a
    // second call throws instead of touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; colours, drawables and the string stay on the target.
    target.mContentView = null;
    target.mPaymentIdTextView = null;
    target.mPaymentDateTextView = null;
    target.mPaymentTypeTextView = null;
    target.mPaymentDescriptionTextView = null;
    target.mPaymentAmountTextView = null;
    target.mPaymentStatusTextView = null;
    target.mNumberOfItemsTextView = null;
    target.mPaymentInformationIcon = null;
    target.mPaymentInformationLayout = null;
    target.mPaymentHistoryIcon = null;
    target.mPaymentHistoryLayout = null;
    target.mPaymentHistoryWarningLayout = null;
    target.mPaymentWarningList = null;
    target.mStatusView = null;

    // The cast picks the View.OnClickListener overload of i.a for a null listener; the stored view
    // references are dropped afterwards.
    i.a(paymentInformationView,(View.OnClickListener) null);
    paymentInformationView = null;
    i.a(paymentHistoryView,(View.OnClickListener) null);
    paymentHistoryView = null;
  }
}
