/*
 * Shows a warning row by putting a StringPairItem's key into a message panel as its text and the
 * item's value as the panel's content description.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;

import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.StringPairItem;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindView;
import butterknife.ButterKnife;

class WarningPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

  @BindView(R.id.message_panel_view) MessagePanelView mMessagePanelView;

  WarningPaymentInformationItemViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  void bind(final ListItem item) {
    // Type-1 rows land here, so the item must be a StringPairItem.
    StringPairItem warningPairItem = (StringPairItem) item;

    mMessagePanelView.setText(warningPairItem.getKey());
    // Screen readers therefore announce the value rather than the displayed key.
    mMessagePanelView.setContentDescription(warningPairItem.getValue());
  }
}
