package au.com.norrafen.connect.paymentsregister.impl.items;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Holds payment items in arrival order, with at most one item per payment id, plus a total and a
 * completion flag that are fixed at construction. The page loader's worker adds items while the
 * screen counts them, so the methods that change or walk the list hold the collector's lock.
 */
@Deprecated
public class PaymentItemCollector {
    @NonNull
    private List<PaymentItem> items = new ArrayList<>();
    @NonNull
    private HashSet<String> paymentIds = new HashSet<>();
    private boolean complete;
    private int totalRecords;

    public PaymentItemCollector(PermissionCache permissions, PaymentList paymentList) {
        // The completion flag comes from the authorisation permission, not from how many items
        // have been added.
        this.complete = permissions.isPaymentAuthorisationAllowed();
        this.totalRecords = paymentList.totalRecords;
    }

    /**
     * The first item for an id wins, and later items with the same id are dropped. A null item
     * throws on getPayment().
     */
    public synchronized void add(PaymentItem item) {
        if (!paymentIds.contains(item.getPayment().paymentId)) {
            items.add(item);
        }
        addPaymentId(item.getPayment().paymentId);
    }

    private void addPaymentId(String paymentId) {
        paymentIds.add(paymentId);
    }

    public List<PaymentItem> getItems() {
        return items;
    }

    /**
     * Also zeroes the total and clears the flag. Only the constructor sets them, so they stay that
     * way until a new collector is built.
     */
    public synchronized void clear() {
        items.clear();
        paymentIds.clear();
        complete = false;
        totalRecords = 0;
    }

    public int size() {
        return CollectionUtils.safeSizeOf(items);
    }

    public synchronized int countSelected() {
        int count = 0;
        for (PaymentItem item : items) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public synchronized List<String> getSelectedPaymentIds() {
        List<String> ids = new ArrayList<>();
        for (PaymentItem item : items) {
            if (item.isSelected()) {
                ids.add(item.getPayment().paymentId);
            }
        }
        return ids;
    }

    /**
     * Results follow the collector's order, not the order of ids, and every item is checked
     * against the whole id list.
     */
    public synchronized List<Payment> getPaymentsById(List<String> ids) {
        List<Payment> payments = new ArrayList<>();
        for (PaymentItem item : items) {
            if (ids.contains(item.getPayment().paymentId)) {
                payments.add(item.getPayment());
            }
        }
        return payments;
    }

    public boolean isComplete() {
        return complete;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
