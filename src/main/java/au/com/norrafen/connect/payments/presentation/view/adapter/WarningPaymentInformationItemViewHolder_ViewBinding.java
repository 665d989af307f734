/*
 * Assigns the warning holder's message panel from the message_panel_view id in the source view,
 * requiring it to be a MessagePanelView, and clears the field on unbind.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WarningPaymentInformationItemViewHolder_ViewBinding implements Unbinder {
  private WarningPaymentInformationItemViewHolder target;

  @UiThread
  public WarningPaymentInformationItemViewHolder_ViewBinding(
      WarningPaymentInformationItemViewHolder target, View source) {
    this.target = target;

    target.mMessagePanelView = Utils.findRequiredViewAsType(source, R.id.message_panel_view, "field 'mMessagePanelView'", MessagePanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningPaymentInformationItemViewHolder target = this.target;
    // Because target is nulled before the field, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessagePanelView = null;
  }
}
