/*
 * Butter Knife binding for the item holder. The constructor looks up four views by id in source
 * and writes them into the holder's package-visible fields, and unbind nulls them again. The
 * indicator and the separator are plain Views, so they go through findRequiredView with no type
 * cast.
 */
package au.com.norrafen.connect.transactionfilter.type.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionTypeItemViewHolder_ViewBinding implements Unbinder {
  private TransactionTypeItemViewHolder target;

  @UiThread
  public TransactionTypeItemViewHolder_ViewBinding(TransactionTypeItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the inflated layout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'mContainer'", RelativeLayout.class);
    target.mSelectedIndicator = Utils.findRequiredView(source, R.id.item_selected_indicator, "field 'mSelectedIndicator'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mBottomSeparator = Utils.findRequiredView(source, R.id.item_bottom_separator, "field 'mBottomSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionTypeItemViewHolder target = this.target;
    // target is cleared before the fields, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mSelectedIndicator = null;
    target.mTitle = null;
    target.mBottomSeparator = null;
  }
}
