/*
 * Assigns the footer holder's text view from the txt_footer id in the source view and, on unbind,
 * clears the field so it no longer references the view.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionsFooterPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private TransactionsFooterPaymentInformationItemViewHolder target;

  @UiThread
  public TransactionsFooterPaymentInformationItemViewHolder_ViewBinding(
      TransactionsFooterPaymentInformationItemViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt_footer, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsFooterPaymentInformationItemViewHolder target = this.target;
    // Clearing target first means a second unbind call throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
