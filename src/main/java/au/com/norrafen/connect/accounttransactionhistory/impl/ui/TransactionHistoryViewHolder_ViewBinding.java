/*
 * Populates and clears the view fields of a TransactionHistoryViewHolder. The constructor looks up
 * each field's view by id under the given source view, casting where the field has a specific
 * widget type. unbind nulls the same fields so the holder stops referencing its views. Calling
 * unbind a second time fails, because the stored target is dropped on the first call.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and used as the flag that unbinding
   * has not yet happened.
   */
  private TransactionHistoryViewHolder target;

  /**
   * Each lookup is required. The quoted field name labels the error raised when a view with that
   * id is missing or has the wrong type, so the layout must contain every id listed below.
   */
  @UiThread
  public TransactionHistoryViewHolder_ViewBinding(TransactionHistoryViewHolder target,
      View source) {
    this.target = target;

    // The typed variant casts to the given class, here LinearLayout, matching the field's declared
    // type.
    target.mHolderParent = Utils.findRequiredViewAsType(source, R.id.layout_transaction_holder_parent, "field 'mHolderParent'", LinearLayout.class);
    // Fields declared as plain View use the untyped lookup, so no cast check happens.
    target.mLayoutTransactionHeader = Utils.findRequiredView(source, R.id.layout_section_header, "field 'mLayoutTransactionHeader'");
    target.mLayoutEndOfListMessage = Utils.findRequiredView(source, R.id.layout_end_of_list_message, "field 'mLayoutEndOfListMessage'");
    target.mTxtEndOfListMessage = Utils.findRequiredViewAsType(source, R.id.txt_end_of_list_message, "field 'mTxtEndOfListMessage'", TextView.class);
    target.mTxtSectionLabel = Utils.findRequiredViewAsType(source, R.id.txt_item_label, "field 'mTxtSectionLabel'", TextView.class);
    target.mTxtSectionRunningBalance = Utils.findRequiredViewAsType(source, R.id.txt_transaction_item_running_balance, "field 'mTxtSectionRunningBalance'", TextView.class);
    target.mLayoutTransactionItem = Utils.findRequiredView(source, R.id.layout_transaction_item, "field 'mLayoutTransactionItem'");
    target.mTxtDescription = Utils.findRequiredViewAsType(source, R.id.txt_transaction_history_description, "field 'mTxtDescription'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txt_transaction_history_amount, "field 'mTxtAmount'", NabTextView.class);
    target.mTxtTransactionType = Utils.findRequiredViewAsType(source, R.id.txt_transaction_history_type, "field 'mTxtTransactionType'", TextView.class);
    target.mTxtReference = Utils.findRequiredViewAsType(source, R.id.txt_transaction_history_reference, "field 'mTxtReference'", NabTextView.class);
    target.mTxtWarning = Utils.findRequiredViewAsType(source, R.id.txt_item_warning, "field 'mTxtWarning'", TextView.class);
    target.mBtnListAction = Utils.findRequiredViewAsType(source, R.id.btn_transaction_history_list_action, "field 'mBtnListAction'", Button.class);
    target.mLoadingSpinner = Utils.findRequiredView(source, R.id.layout_spinner, "field 'mLoadingSpinner'");
    target.mItemDivider = Utils.findRequiredView(source, R.id.item_divider_transaction_history, "field 'mItemDivider'");
    target.mImgChevron = Utils.findRequiredView(source, R.id.img_transaction_item_chevron, "field 'mImgChevron'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling every field releases the holder's references to the row views; the order matches the
    // constructor.
    target.mHolderParent = null;
    target.mLayoutTransactionHeader = null;
    target.mLayoutEndOfListMessage = null;
    target.mTxtEndOfListMessage = null;
    target.mTxtSectionLabel = null;
    target.mTxtSectionRunningBalance = null;
    target.mLayoutTransactionItem = null;
    target.mTxtDescription = null;
    target.mTxtAmount = null;
    target.mTxtTransactionType = null;
    target.mTxtReference = null;
    target.mTxtWarning = null;
    target.mBtnListAction = null;
    target.mLoadingSpinner = null;
    target.mItemDivider = null;
    target.mImgChevron = null;
  }
}
