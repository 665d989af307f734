/*
 * Butter Knife binding for the footer holder. The constructor finds the two views by id in source
 * and writes them into the holder's fields, and unbind nulls them again; findRequiredViewAsType
 * fails with the field name if a view is missing.
 */
package au.com.norrafen.connect.transactionfilter.type.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionTypeFooterViewHolder_ViewBinding implements Unbinder {
  private TransactionTypeFooterViewHolder target;

  @UiThread
  public TransactionTypeFooterViewHolder_ViewBinding(TransactionTypeFooterViewHolder target,
      View source) {
    this.target = target;

    target.mFooterTextView = Utils.findRequiredViewAsType(source, R.id.item_footer, "field 'mFooterTextView'", TextView.class);
    target.mTxtDefaultRange = Utils.findRequiredViewAsType(source, R.id.txt_transaction_type_default, "field 'mTxtDefaultRange'", NabTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionTypeFooterViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterTextView = null;
    target.mTxtDefaultRange = null;
  }
}
