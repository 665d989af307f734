/*
 * Common base for the quote list's RecyclerView holders. The constructor binds ButterKnife fields
 * and click handlers to itemView, and each subclass implements bind for its own state type.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;

import butterknife.ButterKnife;

public abstract class PaymentRtrQuoteBaseViewHolder extends RecyclerView.ViewHolder {

    protected Context getContext() {
        return itemView.getContext();
    }

    public PaymentRtrQuoteBaseViewHolder(View itemView) {
        super(itemView);
        // Runs before a subclass constructor body, so the views are bound before the subclass sets
        // any field.
        ButterKnife.bind(this, itemView);
    }

    abstract void bind(RtrQuoteViewState viewState);

    public interface QuoteActionListener {
        void onNewRateRequested();

        void onAcceptRateRequested();

        void onSkipAuthRequested();
    }
}
