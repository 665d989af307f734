/*
 * Fills every view field of a payment row holder by looking up ids in the row view, and nulls them
 * all again on unbind. Every lookup is required except the description. This lets the same binding
 * serve the row layout that has no description view. unbind clears target first, so a repeated
 * call throws instead of clearing an already released holder.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentListAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentListAdapter.PaymentViewHolder target;

  @UiThread
  public PaymentListAdapter$PaymentViewHolder_ViewBinding(
      PaymentListAdapter.PaymentViewHolder target, View source) {
    this.target = target;

    target.paymentIdDisplay = Utils.findRequiredViewAsType(source, R.id.txt_payment_id, "field 'paymentIdDisplay'", TextView.class);
    // Optional lookup: paymentDescription stays null when the inflated layout has no such view.
    // This is why the adapter checks it for null before setting its text.
    target.paymentDescription = Utils.findOptionalViewAsType(source, R.id.txt_payment_description, "field 'paymentDescription'", TextView.class);
    target.paymentValueDate = Utils.findRequiredViewAsType(source, R.id.txt_payment_value_date, "field 'paymentValueDate'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.txt_payment_type, "field 'paymentType'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'paymentAmount'", TextView.class);
    target.paymentNumberOfItems = Utils.findRequiredViewAsType(source, R.id.txt_payment_num_items, "field 'paymentNumberOfItems'", TextView.class);
    target.paymentAuthoriseCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_authorise, "field 'paymentAuthoriseCheckbox'", CheckBox.class);
    target.paymentWarning = Utils.findRequiredViewAsType(source, R.id.img_payment_warning, "field 'paymentWarning'", ImageView.class);
    // These two are bound as plain Views with no type check, unlike the TextView lookups around
    // them.
    target.paymentRequiredAuth = Utils.findRequiredView(source, R.id.txt_payment_require_auth, "field 'paymentRequiredAuth'");
    target.paymentRequiredAuthTextNeedAuth = Utils.findRequiredViewAsType(source, R.id.txt_payment_require_auth_text_need_auth, "field 'paymentRequiredAuthTextNeedAuth'", TextView.class);
    target.paymentRequiredAuthTextNeedAuthLayout = Utils.findRequiredView(source, R.id.txt_payment_require_auth_text_need_auth_layout, "field 'paymentRequiredAuthTextNeedAuthLayout'");
    target.paymentRequiredAuthTextNormal = Utils.findRequiredViewAsType(source, R.id.txt_payment_require_auth_text_normal, "field 'paymentRequiredAuthTextNormal'", TextView.class);
    // container and paymentContent are the two views the adapter gives click handling to: the
    // checkbox area and the row content.
    target.container = Utils.findRequiredView(source, R.id.checkbox_container, "field 'container'");
    target.paymentContent = Utils.findRequiredView(source, R.id.payment_content, "field 'paymentContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListAdapter.PaymentViewHolder target = this.target;
    // Throws if the bindings were already cleared, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentIdDisplay = null;
    target.paymentDescription = null;
    target.paymentValueDate = null;
    target.paymentType = null;
    target.paymentAmount = null;
    target.paymentNumberOfItems = null;
    target.paymentAuthoriseCheckbox = null;
    target.paymentWarning = null;
    target.paymentRequiredAuth = null;
    target.paymentRequiredAuthTextNeedAuth = null;
    target.paymentRequiredAuthTextNeedAuthLayout = null;
    target.paymentRequiredAuthTextNormal = null;
    target.container = null;
    target.paymentContent = null;
  }
}
