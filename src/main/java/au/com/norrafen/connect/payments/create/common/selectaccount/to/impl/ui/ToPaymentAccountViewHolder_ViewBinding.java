/*
 * Connects a ToPaymentAccountViewHolder to its row layout. The constructor finds each of the six
 * row views in source by id and writes it into the matching holder field. unbind nulls those
 * fields again. Both methods are marked for the UI thread.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToPaymentAccountViewHolder_ViewBinding implements Unbinder {
  private ToPaymentAccountViewHolder target;

  @UiThread
  public ToPaymentAccountViewHolder_ViewBinding(ToPaymentAccountViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is absent from
    // source.
    target.mRootLayout = Utils.findRequiredView(source, R.id.account_item_layout, "field 'mRootLayout'");
    // The AsType lookups also check that the found view is of the given class.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTitleTv'", TextView.class);
    target.mTxtLine1Tv = Utils.findRequiredViewAsType(source, R.id.txt_line_1, "field 'mTxtLine1Tv'", NabTextView.class);
    target.mTxtLine2Tv = Utils.findRequiredViewAsType(source, R.id.txt_line_2, "field 'mTxtLine2Tv'", NabTextView.class);
    target.mBalanceLayout = Utils.findRequiredView(source, R.id.layout_balance, "field 'mBalanceLayout'");
    target.mAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'mAvailableBalanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPaymentAccountViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTitleTv = null;
    target.mTxtLine1Tv = null;
    target.mTxtLine2Tv = null;
    target.mBalanceLayout = null;
    target.mAvailableBalanceTv = null;
  }
}
