/*
 * Pairs a total count with a list of invoices, copying the given invoices into the object's own
 * list.
 */
package au.com.norrafen.accountssdk.domain.invoicematching;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PartnerInvoices {

    private final Integer totalCount;
    private final List<PartnerInvoice> invoices = new ArrayList<>();

    public PartnerInvoices(@NonNull Integer totalCount, Collection<PartnerInvoice> invoices) {
        this.totalCount = totalCount;
        // A null or empty collection leaves the list empty rather than null; totalCount is not
        // checked against the list size.
        if (CollectionUtils.isNotEmpty(invoices)) {
            this.invoices.addAll(invoices);
        }
    }

    @NonNull
    public Integer getTotalCount() {
        return totalCount;
    }

    @NonNull
    public List<PartnerInvoice> getInvoices() {
        // Returns the internal list itself, so changes made by the caller alter this object.
        return invoices;
    }
}
