/*
 * Fills the view fields of a TransactionPaymentInformationItemViewHolder with views looked up by
 * id in the given source view, and clears them again on unbind. Each lookup through ButterKnife's
 * Utils fails with an exception naming the field when the id is absent, so the source layout must
 * contain every id used here.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private TransactionPaymentInformationItemViewHolder target;

  @UiThread
  public TransactionPaymentInformationItemViewHolder_ViewBinding(
      TransactionPaymentInformationItemViewHolder target, View source) {
    this.target = target;

    target.mTransactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_number, "field 'mTransactionNumber'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.transaction_account_name, "field 'mAccountName'", TextView.class);
    // This field takes the account-details widget type, so the view at that id must be of that
    // class or the lookup fails.
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.transaction_account_number, "field 'mAccountNumber'", NabBsbAndAccountNumberView.class);
    target.mTransactionReferenceNumber = Utils.findRequiredViewAsType(source, R.id.transaction_reference_number, "field 'mTransactionReferenceNumber'", TextView.class);
    target.mTransactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'mTransactionAmount'", TextView.class);
    target.mTransactionStatus = Utils.findRequiredViewAsType(source, R.id.transaction_status, "field 'mTransactionStatus'", TextView.class);
    // Looked up without a type, so the field receives a plain View.
    target.mNewBeneficiaryDetailsView = Utils.findRequiredView(source, R.id.transaction_new_beneficiary_details, "field 'mNewBeneficiaryDetailsView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPaymentInformationItemViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the holder no longer holds on to the row's views.
    target.mTransactionNumber = null;
    target.mAccountName = null;
    target.mAccountNumber = null;
    target.mTransactionReferenceNumber = null;
    target.mTransactionAmount = null;
    target.mTransactionStatus = null;
    target.mNewBeneficiaryDetailsView = null;
  }
}
