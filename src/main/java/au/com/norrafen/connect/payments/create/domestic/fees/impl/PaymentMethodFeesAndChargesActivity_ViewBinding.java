/*
 * Binds and releases the activity's three paragraph views with Butter Knife, layered on the base
 * activity binding.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.impl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class PaymentMethodFeesAndChargesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentMethodFeesAndChargesActivity target;

  @UiThread
  public PaymentMethodFeesAndChargesActivity_ViewBinding(PaymentMethodFeesAndChargesActivity target,
      View source) {
    // The base binding runs first. Each view is then looked up by id, and findRequiredViewAsType
    // throws if a view is missing or is not a TextView, naming the field in the message.
    super(target, source);
    this.target = target;

    target.mParagraph1TextView = Utils.findRequiredViewAsType(source, R.id.payment_method_fees_and_charges_1, "field 'mParagraph1TextView'", TextView.class);
    target.mParagraph2TextView = Utils.findRequiredViewAsType(source, R.id.payment_method_fees_and_charges_2, "field 'mParagraph2TextView'", TextView.class);
    target.mParagraph3TextView = Utils.findRequiredViewAsType(source, R.id.payment_method_fees_and_charges_3, "field 'mParagraph3TextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodFeesAndChargesActivity target = this.target;
    // Unbinding twice throws; the target is cleared before its fields, and the superclass unbinds
    // last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParagraph1TextView = null;
    target.mParagraph2TextView = null;
    target.mParagraph3TextView = null;

    super.unbind();
  }
}
