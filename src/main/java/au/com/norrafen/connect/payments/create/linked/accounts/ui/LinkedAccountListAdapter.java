/*
 * Lists linked payment accounts in a RecyclerView. Each row inflates the shared to-account item
 * layout and is filled by LinkedAccountViewHolder. A tap reports the item at the tapped row to one
 * optional listener.
 */
package au.com.norrafen.connect.payments.create.linked.accounts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.PaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.appdynamics.eumagent.runtime.i;

public class LinkedAccountListAdapter extends PaymentAccountAdapter<LinkedPaymentAccountItem, LinkedAccountViewHolder> {

    private OnLinkedAccountSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder is skipped. Any other holder is cast, so this adapter must only receive
        // holders it created in onCreateViewHolder.
        if (holder != null) {
            ((LinkedAccountViewHolder) holder).bind(getViewModel(position), position);
        }
    }

    @Override
    public LinkedAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_list_to_payment_account_item, parent, false);
        final LinkedAccountViewHolder holder = new LinkedAccountViewHolder(itemView);
        // The click handler reads the holder's adapter position when the row is tapped, not when
        // the holder is created, because one holder is rebound to many rows as the list scrolls.
        i.a(itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setListener is called, or after it is set to null, are
                // ignored.
                if (listener != null) {
                    listener.onAccountSelected(
                            getViewModel(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    public void setListener(final OnLinkedAccountSelectedListener listener) {
        this.listener = listener;

    }

    public interface OnLinkedAccountSelectedListener {
        void onAccountSelected(LinkedPaymentAccountItem model);
    }
}
