/*
 * Shows the footer row under the transaction list as one pluralised sentence built from a
 * TypedLabelItem.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.TypedLabelItem;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class TransactionsFooterPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.txt_footer) TextView mTextView;

    TransactionsFooterPaymentInformationItemViewHolder(final View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(final ListItem item) {
        // The adapter sends type-17 rows here, so the item is expected to be a TypedLabelItem.
        final TypedLabelItem typedLabelItem = (TypedLabelItem) item;

        final Resources resources = context.getResources();
        // getType serves both as the plural quantity and as the first format argument, with
        // getLabel as the second; in an English locale, for example, a type of 1 selects the one
        // form.
        final String footerText = resources.getQuantityString(R.plurals.payment_information_transactions_footer_text,
              typedLabelItem.getType(),
              typedLabelItem.getType(),
              typedLabelItem.getLabel());

        mTextView.setText(footerText);
    }
}
