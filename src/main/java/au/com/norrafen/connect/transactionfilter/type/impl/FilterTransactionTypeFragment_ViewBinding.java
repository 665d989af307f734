/*
 * Connects the fragment's recyclerView field to the layout view with id
 * transaction_type_recycler_view, failing if that view is missing or has another type. unbind
 * clears the field again and may be called only once.
 */
package au.com.norrafen.connect.transactionfilter.type.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterTransactionTypeFragment_ViewBinding implements Unbinder {
  private FilterTransactionTypeFragment target;

  @UiThread
  public FilterTransactionTypeFragment_ViewBinding(FilterTransactionTypeFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_type_recycler_view, "field 'recyclerView'", NabAccessibilityRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTransactionTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind call hits the null check and throws.
    this.target = null;

    target.recyclerView = null;
  }
}
