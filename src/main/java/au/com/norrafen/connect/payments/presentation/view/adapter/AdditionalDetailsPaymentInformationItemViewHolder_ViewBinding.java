/*
 * Connects the nine view fields of AdditionalDetailsPaymentInformationItemViewHolder to views
 * found by id under a source view, and clears them again in unbind. The constructor must run
 * before the holder's bind touches any field, and unbind can succeed once per binding object.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdditionalDetailsPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private AdditionalDetailsPaymentInformationItemViewHolder target;

  @UiThread
  public AdditionalDetailsPaymentInformationItemViewHolder_ViewBinding(AdditionalDetailsPaymentInformationItemViewHolder target,
      View source) {
    // The target is kept so unbind can clear the fields of this same holder later.
    this.target = target;

    // findRequiredView throws if the id is absent under source, using the quoted field name in its
    // message. The findRequiredViewAsType calls below also check that the found view is a
    // TextView.
    target.mLayout = Utils.findRequiredView(source, R.id.additional_details, "field 'mLayout'");
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.additional_details_account_name, "field 'mAccountName'", TextView.class);
    target.mAddressLineOne = Utils.findRequiredViewAsType(source, R.id.additional_details_address_line_one, "field 'mAddressLineOne'", TextView.class);
    target.mAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.additional_details_address_line_two, "field 'mAddressLineTwo'", TextView.class);
    target.mAddressLineThree = Utils.findRequiredViewAsType(source, R.id.additional_details_address_line_three, "field 'mAddressLineThree'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.additional_details_bank_name, "field 'mBankName'", TextView.class);
    target.mBankAddressLineOne = Utils.findRequiredViewAsType(source, R.id.additional_details_bank_address_line_one, "field 'mBankAddressLineOne'", TextView.class);
    target.mBankAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.additional_details_bank_address_line_two, "field 'mBankAddressLineTwo'", TextView.class);
    target.mBankAddressLineThree = Utils.findRequiredViewAsType(source, R.id.additional_details_bank_address_line_three, "field 'mBankAddressLineThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is cleared before its fields are. A second unbind therefore hits the null
    // check and throws IllegalStateException instead of clearing twice.
    AdditionalDetailsPaymentInformationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views. Any later bind on this holder
    // would then fail with NullPointerException, so unbind must come after the holder's last bind.
    target.mLayout = null;
    target.mAccountName = null;
    target.mAddressLineOne = null;
    target.mAddressLineTwo = null;
    target.mAddressLineThree = null;
    target.mBankName = null;
    target.mBankAddressLineOne = null;
    target.mBankAddressLineTwo = null;
    target.mBankAddressLineThree = null;
  }
}
