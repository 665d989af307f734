/*
 * Shows a payment's history entries in a RecyclerView. setItems copies the given list into the
 * adapter's own list and redraws everything, and each bound row takes its date, time and
 * description text from the item at that position. Rows are inflated from one layout, and each
 * holder keeps its three TextViews so binding doesn't search the view tree again.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.model.PaymentHistoryItemModel;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a payment's history entries, one row each with its date, time and description.
 */
public class PaymentHistoryListAdapter extends RecyclerView.Adapter<PaymentHistoryListAdapter.ItemViewHolder> {

    private final LayoutInflater inflater;
    /** Passed on from the payment's details (supportsEmail) by PaymentHistoryActivity. */
    private final boolean isConnectSafe;
    /**
     * An owned copy, so later changes to the caller's list don't show until setItems is called
     * again.
     */
    private final List<PaymentHistoryItemModel> items = new ArrayList<>();

    public PaymentHistoryListAdapter(Context context, boolean isConnectSafe) {
        this.inflater = LayoutInflater.from(context);
        this.isConnectSafe = isConnectSafe;
    }

    public void setItems(List<PaymentHistoryItemModel> newItems) {
        // Clearing first means a null argument empties the list rather than keeping the old rows.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Redraws every row, because no per-item changes are computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ItemViewHolder(inflater.inflate(R.layout.view_payment_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // position stays within 0 to size minus 1, as given by getItemCount.
        PaymentHistoryItemModel item = items.get(position);
        holder.date.setText(item.date);
        holder.time.setText(item.time);
        holder.description.setText(item.description);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView time;
        final TextView description;

        ItemViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.payment_history_date);
            time = (TextView) view.findViewById(R.id.payment_history_time);
            description = (TextView) view.findViewById(R.id.payment_history_description);
        }
    }
}
