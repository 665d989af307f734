/*
 * Ordered, growable list of account view models that the adapter reads by position; add appends
 * without any check for duplicates or null.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewModelList<ToPaymentAccountViewModelT extends PaymentAccountViewModel> {
    @NonNull
    private List<ToPaymentAccountViewModelT> items = new ArrayList<>();

    public void add(ToPaymentAccountViewModelT toPaymentAccountViewModel) {
        items.add(toPaymentAccountViewModel);
    }

    public int count() {
        return items.size();
    }

    // Returns null when the position is past the end of the list.
    @Nullable
    public ToPaymentAccountViewModelT get(int position) {
        // With three items, get(2) returns the third one and get(3) returns null instead of
        // throwing.
        return CollectionUtils.safeSizeOf(items) > position ? items.get(position) : null;
    }
}
