/*
 * Base for the transaction-type list's row holders: it stores the context and forwards a click on
 * the row's view to an optional OnItemClickListener, passing the row view and its adapter
 * position.
 */
package au.com.norrafen.connect.transactionfilter.type.view;

import android.content.Context;
import android.view.View;

import au.com.norrafen.connect.common.ui.ClickableViewHolder;

import com.appdynamics.eumagent.runtime.i;

public abstract class BaseTransactionTypeViewHolder extends ClickableViewHolder implements View.OnClickListener {

    protected OnItemClickListener clickListener ;
    protected Context context;

    public BaseTransactionTypeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Registers this holder as the item view's click listener
        i.a(itemView, this);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click that arrives before setClickListener is called, or after the listener is set to
        // null, is ignored.
        if (clickListener != null) {
            clickListener.onItemClick(this.itemView, getAdapterPosition());
        }
    }
}
