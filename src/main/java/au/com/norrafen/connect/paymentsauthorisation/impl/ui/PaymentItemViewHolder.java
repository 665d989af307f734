/*
 * Base class for every holder in the adapter. The constructor fills the subclass's annotated view
 * fields through ButterKnife, and bind receives the row at the holder's position.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;

import butterknife.ButterKnife;

public abstract class PaymentItemViewHolder extends RecyclerView.ViewHolder {
    public PaymentItemViewHolder(View itemView) {
        super(itemView);
        // Subclass @BindView fields must have no initialisers, because those run after this call
        // and would overwrite the bound views.
        ButterKnife.bind(this, itemView);
    }

    abstract void bind(RowItem item);

    protected Context getContext() {
        return itemView.getContext();
    }
}
