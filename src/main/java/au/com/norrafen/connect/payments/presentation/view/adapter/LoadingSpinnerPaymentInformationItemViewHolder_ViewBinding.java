/*
 * Links the loading holder's one view field to the inflated layout and clears it again. The
 * constructor looks the view up once, and unbind nulls the field and drops the holder, so each
 * binding can be unbound only once.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadingSpinnerPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private LoadingSpinnerPaymentInformationItemViewHolder target;

  @UiThread
  public LoadingSpinnerPaymentInformationItemViewHolder_ViewBinding(
      LoadingSpinnerPaymentInformationItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks this id, and the message names the field.
    target.mView = Utils.findRequiredView(source, R.id.view_recycler_loading, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingSpinnerPaymentInformationItemViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
