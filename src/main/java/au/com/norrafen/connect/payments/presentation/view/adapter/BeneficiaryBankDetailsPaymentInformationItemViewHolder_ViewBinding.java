/*
 * Binds the eight view fields of BeneficiaryBankDetailsPaymentInformationItemViewHolder to views
 * looked up by id under a source view, and releases them in unbind. Each field is set once in the
 * constructor and cleared once in unbind.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BeneficiaryBankDetailsPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private BeneficiaryBankDetailsPaymentInformationItemViewHolder target;

  @UiThread
  public BeneficiaryBankDetailsPaymentInformationItemViewHolder_ViewBinding(BeneficiaryBankDetailsPaymentInformationItemViewHolder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredView(source, R.id.beneficiary_bank_details, "field 'mLayout'");
    target.mSwiftLabel = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_details_swift_label, "field 'mSwiftLabel'", TextView.class);
    target.mSwift = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_details_swift, "field 'mSwift'", TextView.class);
    // mCountry is looked up as required, so a layout without beneficiary_bank_details_country
    // makes this constructor throw rather than leave the field null.
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_details_country, "field 'mCountry'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_details_name, "field 'mName'", TextView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_details_charge, "field 'mCharge'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_details_instructions, "field 'mInstructions'", TextView.class);
    target.mClearingSystem = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_clearing_system, "field 'mClearingSystem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check, followed by the immediate reset of target, makes unbind a one-time
    // operation. A second call throws IllegalStateException.
    BeneficiaryBankDetailsPaymentInformationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the holder's bind would throw NullPointerException on its first
    // view access, so no bind may follow unbind.
    target.mLayout = null;
    target.mSwiftLabel = null;
    target.mSwift = null;
    target.mCountry = null;
    target.mName = null;
    target.mCharge = null;
    target.mInstructions = null;
    target.mClearingSystem = null;
  }
}
