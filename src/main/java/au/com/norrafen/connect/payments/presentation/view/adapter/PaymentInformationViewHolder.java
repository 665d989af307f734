/*
 * Base for each payment-information row holder: the constructor keeps the row's Context for
 * resource lookups, and subclasses implement bind to cast a ListItem and fill their views.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.model.items.ListItem;

abstract class PaymentInformationViewHolder extends RecyclerView.ViewHolder {

  protected Context context;

  PaymentInformationViewHolder(final View itemView) {
    super(itemView);
    context = itemView.getContext();
  }

  abstract void bind(ListItem item);
}
