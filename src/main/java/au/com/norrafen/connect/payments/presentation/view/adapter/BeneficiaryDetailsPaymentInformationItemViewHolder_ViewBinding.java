/*
 * Binds the eight view fields of BeneficiaryDetailsPaymentInformationItemViewHolder to views found
 * by id under a source view, and clears them again in unbind. The holder can use its fields only
 * between construction of this object and its unbind.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BeneficiaryDetailsPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private BeneficiaryDetailsPaymentInformationItemViewHolder target;

  @UiThread
  public BeneficiaryDetailsPaymentInformationItemViewHolder_ViewBinding(BeneficiaryDetailsPaymentInformationItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView serves the two plain View fields, and findRequiredViewAsType, which also
    // checks the type, serves the six TextViews. A missing id or a view of the wrong type makes
    // the constructor throw.
    target.mLayout = Utils.findRequiredView(source, R.id.beneficiary_details, "field 'mLayout'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.beneficiary_details_name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.beneficiary_details_account, "field 'mAccount'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.beneficiary_details_address, "field 'mAddress'", TextView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.beneficiary_details_country, "field 'mCountry'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.beneficiary_details_instructions, "field 'mInstructions'", TextView.class);
    target.mCreditAmount = Utils.findRequiredViewAsType(source, R.id.beneficiary_details_credit_amount, "field 'mCreditAmount'", TextView.class);
    target.mNewBeneficiaryDetailsView = Utils.findRequiredView(source, R.id.beneficiary_details_new_beneficiary_details, "field 'mNewBeneficiaryDetailsView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and then cleared first, so a repeated unbind throws
    // IllegalStateException instead of clearing the fields twice.
    BeneficiaryDetailsPaymentInformationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any bind on the holder fails on its first field access, so unbind belongs
    // after the holder's last use.
    target.mLayout = null;
    target.mName = null;
    target.mAccount = null;
    target.mAddress = null;
    target.mCountry = null;
    target.mInstructions = null;
    target.mCreditAmount = null;
    target.mNewBeneficiaryDetailsView = null;
  }
}
