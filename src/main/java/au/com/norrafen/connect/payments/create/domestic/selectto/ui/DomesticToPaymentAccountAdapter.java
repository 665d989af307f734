/*
 * Lists domestic beneficiary selections in a RecyclerView, inflating each row from
 * view_list_to_payment_account_item and filling it through DomesticToPaymentAccountViewHolder. Row
 * taps are forwarded to the single ItemClickListener set through setItemClickListener, with the
 * tapped row's model cast to DomesticBeneficiarySelection.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.PaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.appdynamics.eumagent.runtime.i;

public class DomesticToPaymentAccountAdapter extends PaymentAccountAdapter {

    /**
     * Null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createItemView.
        bindItem(((DomesticToPaymentAccountViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public DomesticToPaymentAccountViewHolder createItemView(ViewGroup parent, int viewType) {
        DomesticToPaymentAccountViewHolder holder = new DomesticToPaymentAccountViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_to_payment_account_item, parent, false));
        final View view = holder.itemView;
        i.a(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than when the holder is
                    // created, so a recycled holder reports the row it currently shows.
                    listener.onItemClick((DomesticBeneficiarySelection) getViewModel(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    public void bindItem(DomesticToPaymentAccountViewHolder holder, int position) {
        if (holder != null) {
            // Each entry in viewModelList must be a DomesticBeneficiarySelection, otherwise the
            // cast throws ClassCastException.
            holder.bind((DomesticBeneficiarySelection) viewModelList.get(position), position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(DomesticBeneficiarySelection item);
    }

    public void setItemClickListener(ItemClickListener l) {
        listener = l;
    }
}
