/*
 * Fills the fourteen view fields of a TransferDetailsPaymentInformationItemViewHolder from ids in
 * the given source view, and clears them on unbind. Lookups go through ButterKnife's Utils, which
 * fail with an exception naming the field if an id is missing, so the source layout must define
 * every id below. Fields typed as the wrapping layout or the account-details widget also require
 * the found view to be of that class.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.ui.WrapTextRelativeLayout;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransferDetailsPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private TransferDetailsPaymentInformationItemViewHolder target;

  /**
   * Runs once per holder, from ButterKnife.bind in the holder's constructor, and must run on the
   * main thread.
   */
  @UiThread
  public TransferDetailsPaymentInformationItemViewHolder_ViewBinding(
      TransferDetailsPaymentInformationItemViewHolder target, View source) {
    this.target = target;

    // mLayout and mNewBeneficiaryDetailsView are plain View fields, so they are looked up without
    // a type check.
    target.mLayout = Utils.findRequiredView(source, R.id.transfer_details, "field 'mLayout'");
    target.mBalancingAccountName = Utils.findRequiredViewAsType(source, R.id.transfer_details_balancing_name, "field 'mBalancingAccountName'", TextView.class);
    target.mBalancingAccount = Utils.findRequiredViewAsType(source, R.id.transfer_details_balancing_account, "field 'mBalancingAccount'", NabBsbAndAccountNumberView.class);
    target.mCounterAccountName = Utils.findRequiredViewAsType(source, R.id.transfer_details_counter_name, "field 'mCounterAccountName'", TextView.class);
    target.mCounterAccount = Utils.findRequiredViewAsType(source, R.id.transfer_details_counter_account, "field 'mCounterAccount'", NabBsbAndAccountNumberView.class);
    target.mRateSource = Utils.findRequiredViewAsType(source, R.id.transfer_details_rate_source, "field 'mRateSource'", TextView.class);
    target.mRateLabel = Utils.findRequiredViewAsType(source, R.id.transfer_details_rate_label, "field 'mRateLabel'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.transfer_details_rate, "field 'mRate'", TextView.class);
    target.mFxLabel = Utils.findRequiredViewAsType(source, R.id.transfer_details_fx_label, "field 'mFxLabel'", TextView.class);
    target.mFx = Utils.findRequiredViewAsType(source, R.id.transfer_details_fx, "field 'mFx'", TextView.class);
    // The credit and debit amount rows must be WrapTextRelativeLayout instances, since bind calls
    // setLabel and setTextContentDescription on them.
    target.mTransferDetailsCreditAmount = Utils.findRequiredViewAsType(source, R.id.transfer_details_credit_amount, "field 'mTransferDetailsCreditAmount'", WrapTextRelativeLayout.class);
    target.mTransferDetailsDebitAmount = Utils.findRequiredViewAsType(source, R.id.transfer_details_debit_amount, "field 'mTransferDetailsDebitAmount'", WrapTextRelativeLayout.class);
    target.mIndicative = Utils.findRequiredViewAsType(source, R.id.transfer_details_indicative, "field 'mIndicative'", TextView.class);
    target.mNewBeneficiaryDetailsView = Utils.findRequiredView(source, R.id.transfer_details_balancing_account_new_beneficiary_details, "field 'mNewBeneficiaryDetailsView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailsPaymentInformationItemViewHolder target = this.target;
    // Nulling target before the fields turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views, so bind must not run
    // on the holder afterwards.
    target.mLayout = null;
    target.mBalancingAccountName = null;
    target.mBalancingAccount = null;
    target.mCounterAccountName = null;
    target.mCounterAccount = null;
    target.mRateSource = null;
    target.mRateLabel = null;
    target.mRate = null;
    target.mFxLabel = null;
    target.mFx = null;
    target.mTransferDetailsCreditAmount = null;
    target.mTransferDetailsDebitAmount = null;
    target.mIndicative = null;
    target.mNewBeneficiaryDetailsView = null;
  }
}
