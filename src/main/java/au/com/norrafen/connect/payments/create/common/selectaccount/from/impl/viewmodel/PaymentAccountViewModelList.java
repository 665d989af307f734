/*
 * Read-only wrapper over a list of account view models that treats a null list as empty.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel;

import androidx.annotation.Nullable;

import java.util.List;

public class PaymentAccountViewModelList<ViewModelT extends PaymentAccountViewModel> {
    protected final List<ViewModelT> accounts;

    public PaymentAccountViewModelList(List<ViewModelT> accounts) {
        this.accounts = accounts;
    }

    public int count() {
        if (accounts == null) {
            return 0;
        }
        return accounts.size();
    }

    @Nullable
    public ViewModelT getItem(int position) {
        if (accounts == null) {
            return null;
        }
        // Only a null list is guarded; the position goes to List.get unchecked.
        return accounts.get(position);
    }
}
