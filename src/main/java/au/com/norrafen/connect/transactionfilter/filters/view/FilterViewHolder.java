/*
 * Base holder for the filter list rows: keeps the context that subclasses use to load strings, and
 * on a click passes the row view and its adapter position to the listener the adapter sets.
 */
package au.com.norrafen.connect.transactionfilter.filters.view;

import android.content.Context;
import android.view.View;

import au.com.norrafen.connect.common.ui.ClickableViewHolder;

import com.appdynamics.eumagent.runtime.i;

public abstract class FilterViewHolder extends ClickableViewHolder implements View.OnClickListener {

    protected Context context;
    protected OnItemClickListener clickListener;

    public FilterViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        i.a(view, this);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is dropped.
        if (clickListener != null) {
            clickListener.onItemClick(itemView, getAdapterPosition());
        }
    }

}
