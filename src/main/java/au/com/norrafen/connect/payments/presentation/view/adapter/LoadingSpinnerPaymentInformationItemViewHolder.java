/*
 * Shows the loading placeholder row in the payment information list. The constructor binds the
 * spinner view and sets its spoken description, and bind only casts the item.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;

import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PlaceholderItem;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class LoadingSpinnerPaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.view_recycler_loading)
    View mView;

    LoadingSpinnerPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mView.setContentDescription(context.getString(R.string.payment_information_transactions_loading_accessibility));
    }

    @Override
    void bind(ListItem listItem) {
        // The cast throws ClassCastException for any item that is not a PlaceholderItem. No view
        // state depends on the item.
        final PlaceholderItem placeholderItem = (PlaceholderItem) listItem;
    }
}
