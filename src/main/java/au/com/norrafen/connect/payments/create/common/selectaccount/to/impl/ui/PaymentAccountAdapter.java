/*
 * Base RecyclerView adapter for destination-account rows. setViewModelList swaps in the data and
 * redraws every row. Each bind looks up the view model by position, stamps the adapter-wide
 * account label on it, then hands it to the holder's bind. Subclasses supply the view holders.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;

import java.util.List;

public abstract class PaymentAccountAdapter<ToPaymentAccountViewModelT extends PaymentAccountViewModel,
        ToPaymentAccountViewHolderT extends ToPaymentAccountViewHolder>
        extends RecyclerView.Adapter {
    /**
     * Stays null until setViewModelList is called; getItemCount reports 0 until then.
     */
    protected ViewModelList<ToPaymentAccountViewModelT> viewModelList;
    protected String accountLabel = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Unchecked cast: holders created by the subclass must be ToPaymentAccountViewHolderT, or
        // this throws ClassCastException.
        bindViewHolder((ToPaymentAccountViewHolderT) holder, position, payloads);
    }

    public void setViewModelList(ViewModelList<ToPaymentAccountViewModelT> viewModelList) {
        this.viewModelList = viewModelList;
        notifyDataSetChanged();
    }

    public void bindViewHolder(ToPaymentAccountViewHolderT holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        ToPaymentAccountViewModelT viewModel = viewModelList.get(position);

        // A null model, which get returns for a position past the list's end, leaves the row
        // unbound.
        if (viewModel != null) {
            // The label is written into the shared view model on every bind, so all rows carry
            // whatever accountLabel holds at bind time.
            viewModel.setLabel(accountLabel);
            holder.bind(viewModel, position);
        }
    }

    @Override
    public int getItemCount() {
        return viewModelList == null ? 0 : viewModelList.count();
    }

    public ToPaymentAccountViewModelT getViewModel(int position) {
        return viewModelList.get(position);
    }

    public void setAccountLabel(@NonNull String accountLabel) {
        // No notify call follows, so rows already on screen keep the old label until they are
        // bound again.
        this.accountLabel = accountLabel;
    }
}
