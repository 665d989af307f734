/*
 * Supplies account rows to a RecyclerView. Each row is inflated from the account item layout into
 * a FromPaymentAccountViewHolder, bound from the view-model list at its position, and reports taps
 * to an optional listener with the tapped view model. The list, listener and description prefix
 * are set from outside and read only at bind or click time, so a change takes effect on the next
 * bind or tap.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.appdynamics.eumagent.runtime.i;

public class FromPaymentAccountAdapter<ViewModelT extends PaymentAccountViewModel>
        extends RecyclerView.Adapter {

    /**
     * Null until setViewModelList is called; getItemCount treats null as zero rows.
     */
    protected           PaymentAccountViewModelList<ViewModelT> viewModels;
    private             OnAccountClickListener<ViewModelT>      listener;
    private             String                                  descriptionPrefix = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder hands back whatever createAccountViewHolder
        // builds, which here is always a FromPaymentAccountViewHolder.
        bindAccountViewHolder((FromPaymentAccountViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    public FromPaymentAccountViewHolder createAccountViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_list_payment_account_item, parent, false);
        final FromPaymentAccountViewHolder holder = new FromPaymentAccountViewHolder(view);
        i.a(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and position are read at click time, not when the holder is
                // created, so a listener set later is still used, and a reused holder reports the
                // row it currently shows.
                if (listener != null) {
                    listener.onAccountClick(viewModels.getItem(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    public void bindAccountViewHolder(FromPaymentAccountViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        ViewModelT viewModel = viewModels.getItem(position);
        if (viewModel == null) {
            return;
        }
        // Each bind writes the adapter's current prefix into the view model's account description,
        // overwriting any earlier value; the holder then highlights against it.
        viewModel.setAccountDescription(descriptionPrefix);
        holder.bindAccount(viewModel, position);
    }

    /**
     * Only replaces the reference; nothing here tells the RecyclerView to redraw.
     */
    public void setViewModelList(PaymentAccountViewModelList<ViewModelT> viewModelList) {
        this.viewModels = viewModelList;
    }

    @Override
    public int getItemCount() {
        if(viewModels == null) {
            return 0;
        }
        return viewModels.count();
    }

    public void setListener(OnAccountClickListener<ViewModelT> listener) {
        this.listener = listener;
    }

    public void setDescriptionPrefix(@NonNull String descriptionPrefix) {
        this.descriptionPrefix = descriptionPrefix;
    }

    public interface OnAccountClickListener<ViewModelT extends PaymentAccountViewModel> {

        void onAccountClick(ViewModelT viewModel);
    }
}
