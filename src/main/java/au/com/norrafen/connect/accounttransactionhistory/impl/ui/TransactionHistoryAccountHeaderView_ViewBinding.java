/*
 * Binds the nine header fields of TransactionHistoryAccountHeaderView to views found by id under a
 * source view, and clears them again on unbind. Every lookup is required: Utils.findRequiredView
 * and findRequiredViewAsType throw, naming the field, when the id is missing or the view has
 * another type. Fields are assigned directly, so they must not be private in the target class.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionHistoryAccountHeaderView_ViewBinding implements Unbinder {
  private TransactionHistoryAccountHeaderView target;

  @UiThread
  public TransactionHistoryAccountHeaderView_ViewBinding(
          TransactionHistoryAccountHeaderView target, View source) {
    this.target = target;

    target.mPrimaryBalanceLabel = Utils.findRequiredViewAsType(source, R.id.transhistory_acctheader_primary_label, "field 'mPrimaryBalanceLabel'", TextView.class);
    target.mPrimaryBalanceValue = Utils.findRequiredViewAsType(source, R.id.transhistory_acctheader_primary_value, "field 'mPrimaryBalanceValue'", NabTextView.class);
    target.mSecondaryBalanceLabel = Utils.findRequiredViewAsType(source, R.id.transhistory_acctheader_secondary_label, "field 'mSecondaryBalanceLabel'", TextView.class);
    target.mSecondaryBalanceValue = Utils.findRequiredViewAsType(source, R.id.transhistory_acctheader_secondary_value, "field 'mSecondaryBalanceValue'", NabTextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.txt_acc_number_value, "field 'mAccountNumber'", TextView.class);
    target.mPrimaryBalanceContainer = Utils.findRequiredViewAsType(source, R.id.transhistory_acctheader_primary_container, "field 'mPrimaryBalanceContainer'", LinearLayout.class);
    target.mSecondaryBalanceContainer = Utils.findRequiredViewAsType(source, R.id.transhistory_acctheader_secondary_container, "field 'mSecondaryBalanceContainer'", LinearLayout.class);
    target.mAccountIdentifierContainer = Utils.findRequiredView(source, R.id.transhistory_acct_header_detail, "field 'mAccountIdentifierContainer'");
    target.mBalancesContainer = Utils.findRequiredViewAsType(source, R.id.transhistory_header_balance_container, "field 'mBalancesContainer'", LinearLayout.class);
  }

  /**
   * Works once. The first call nulls the target reference and all nine fields; a second call
   * throws IllegalStateException. After that the header's view fields must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryAccountHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrimaryBalanceLabel = null;
    target.mPrimaryBalanceValue = null;
    target.mSecondaryBalanceLabel = null;
    target.mSecondaryBalanceValue = null;
    target.mAccountNumber = null;
    target.mPrimaryBalanceContainer = null;
    target.mSecondaryBalanceContainer = null;
    target.mAccountIdentifierContainer = null;
    target.mBalancesContainer = null;
  }
}
