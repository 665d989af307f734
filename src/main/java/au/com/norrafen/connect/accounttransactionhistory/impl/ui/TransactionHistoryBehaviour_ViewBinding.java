/*
 * Binds TransactionHistoryBehaviour's five view fields by id under a source view, which
 * ensureBound passes as the CoordinatorLayout, and nulls them on unbind. Every lookup is required,
 * so a missing id or wrong view type throws and names the field.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAppBarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionHistoryBehaviour_ViewBinding implements Unbinder {
  private TransactionHistoryBehaviour target;

  @UiThread
  public TransactionHistoryBehaviour_ViewBinding(TransactionHistoryBehaviour target,
                                                 View source) {
    this.target = target;

    target.mAccountHeaderAcctIdentifier = Utils.findRequiredView(source, R.id.transhistory_acct_header_detail, "field 'mAccountHeaderAcctIdentifier'");
    target.mAccountHeader = Utils.findRequiredViewAsType(source, R.id.transaction_history_account_header, "field 'mAccountHeader'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.transaction_history_app_bar, "field 'mAppBar'", NabAppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  /**
   * The first call clears the target and its fields, and a second throws IllegalStateException.
   * Once mAccountHeader is null, ensureBound binds again on the next dependent-view callback.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryBehaviour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountHeaderAcctIdentifier = null;
    target.mAccountHeader = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
