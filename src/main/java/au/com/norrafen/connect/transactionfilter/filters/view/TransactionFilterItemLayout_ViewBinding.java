/*
 * ButterKnife binding for the row layout: the constructor looks up the three required TextViews by
 * id and writes them into the layout's fields, and unbind clears them again.
 */
package au.com.norrafen.connect.transactionfilter.filters.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionFilterItemLayout_ViewBinding implements Unbinder {
  private TransactionFilterItemLayout layout;

  @UiThread
  public TransactionFilterItemLayout_ViewBinding(TransactionFilterItemLayout target, View source) {
    this.layout = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'value'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.item_details, "field 'details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFilterItemLayout target = this.layout;
    // A second unbind throws, since the first one clears the layout reference. After unbind, the
    // layout's setters would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.layout = null;

    target.title = null;
    target.value = null;
    target.details = null;
  }
}
