/*
 * Attaches the ten views used by the settlement leg holder to its fields and detaches them.
 * Lookups run once in the constructor on the UI thread. A layout missing any id, or holding a
 * different view class, fails at creation with the field named in the message. unbind nulls every
 * field and drops the holder, so a second call throws instead of silently succeeding.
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

public class SettlementLegDetailsPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private SettlementLegDetailsPaymentInformationItemViewHolder target;

  @UiThread
  public SettlementLegDetailsPaymentInformationItemViewHolder_ViewBinding(
      SettlementLegDetailsPaymentInformationItemViewHolder target, View source) {
    this.target = target;

    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.settlement_details_account_name, "field 'mAccountName'", TextView.class);
    // The typed lookup casts to the given class. This id must be a NabBsbAndAccountNumberView, and
    // the two amount ids below must be WrapTextRelativeLayout.
    target.mName = Utils.findRequiredViewAsType(source, R.id.settlement_details_name_and_bsb, "field 'mName'", NabBsbAndAccountNumberView.class);
    target.mRateSource = Utils.findRequiredViewAsType(source, R.id.settlement_details_rate_source, "field 'mRateSource'", TextView.class);
    target.mRateSourceLabel = Utils.findRequiredViewAsType(source, R.id.settlement_details_rate_source_label, "field 'mRateSourceLabel'", TextView.class);
    target.mFxLabel = Utils.findRequiredViewAsType(source, R.id.settlement_details_fx_label, "field 'mFxLabel'", TextView.class);
    target.mFx = Utils.findRequiredViewAsType(source, R.id.settlement_details_fx, "field 'mFx'", TextView.class);
    target.mRateLabel = Utils.findRequiredViewAsType(source, R.id.settlement_details_rate_label, "field 'mRateLabel'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.settlement_details_rate, "field 'mRate'", TextView.class);
    target.mSettlementAmount = Utils.findRequiredViewAsType(source, R.id.settlement_details_settlement_amount, "field 'mSettlementAmount'", WrapTextRelativeLayout.class);
    target.mDebitAmount = Utils.findRequiredViewAsType(source, R.id.settlement_details_debit_amount, "field 'mDebitAmount'", WrapTextRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementLegDetailsPaymentInformationItemViewHolder target = this.target;
    // The first unbind nulls the target, so a repeat call stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the views once unbinding is done.
    target.mAccountName = null;
    target.mName = null;
    target.mRateSource = null;
    target.mRateSourceLabel = null;
    target.mFxLabel = null;
    target.mFx = null;
    target.mRateLabel = null;
    target.mRate = null;
    target.mSettlementAmount = null;
    target.mDebitAmount = null;
  }
}
