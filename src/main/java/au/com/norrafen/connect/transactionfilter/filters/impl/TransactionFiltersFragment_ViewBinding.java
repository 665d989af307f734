/*
 * Binds and unbinds the fragment's recyclerView field: the constructor looks the view up in the
 * given root view, and unbind() clears it once.
 */
package au.com.norrafen.connect.transactionfilter.filters.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionFiltersFragment_ViewBinding implements Unbinder {
  private TransactionFiltersFragment target;

  @UiThread
  public TransactionFiltersFragment_ViewBinding(TransactionFiltersFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the layout has no view with this id, or when
    // that view is not of the expected recycler view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'recyclerView'", NabAccessibilityRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFiltersFragment target = this.target;
    // Clearing target first makes a second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
