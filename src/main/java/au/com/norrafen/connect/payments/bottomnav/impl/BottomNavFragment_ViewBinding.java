/*
 * Binds the four tab fields and the ordered tab list of a BottomNavFragment to views found under
 * the given root, and clears them again on unbind.
 */
package au.com.norrafen.connect.payments.bottomnav.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.ui.NabConnectTabView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomNavFragment_ViewBinding implements Unbinder {
  private BottomNavFragment target;

  @UiThread
  public BottomNavFragment_ViewBinding(BottomNavFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // NabConnectTabView, so the layout must contain all four tabs.
    target.mAccountsTab = Utils.findRequiredViewAsType(source, R.id.tab_accounts, "field 'mAccountsTab'", NabConnectTabView.class);
    target.mPaymentsTab = Utils.findRequiredViewAsType(source, R.id.tab_payments, "field 'mPaymentsTab'", NabConnectTabView.class);
    target.mCreatePaymentTab = Utils.findRequiredViewAsType(source, R.id.tab_create_payment, "field 'mCreatePaymentTab'", NabConnectTabView.class);
    target.mMoreTab = Utils.findRequiredViewAsType(source, R.id.tab_more, "field 'mMoreTab'", NabConnectTabView.class);
    // The same four views are looked up again for the list, in the order the fragment's
    // accessibility numbering relies on; listFilteringNull drops any null entries.
    target.mOrderedTabs = Utils.listFilteringNull(
        Utils.<NabConnectTabView>findRequiredViewAsType(source, R.id.tab_accounts, "field 'mOrderedTabs'", NabConnectTabView.class), 
        Utils.<NabConnectTabView>findRequiredViewAsType(source, R.id.tab_payments, "field 'mOrderedTabs'", NabConnectTabView.class), 
        Utils.<NabConnectTabView>findRequiredViewAsType(source, R.id.tab_create_payment, "field 'mOrderedTabs'", NabConnectTabView.class), 
        Utils.<NabConnectTabView>findRequiredViewAsType(source, R.id.tab_more, "field 'mOrderedTabs'", NabConnectTabView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNavFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's tab fields are null, so its methods that use them without a check
    // fail if called later.
    target.mAccountsTab = null;
    target.mPaymentsTab = null;
    target.mCreatePaymentTab = null;
    target.mMoreTab = null;
    target.mOrderedTabs = null;
  }
}
