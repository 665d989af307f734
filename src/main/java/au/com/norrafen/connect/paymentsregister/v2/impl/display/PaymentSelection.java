/*
 * Collects PaymentItems in insertion order and silently drops any item whose payment ID has
 * already been added. It answers count and selection queries by scanning that list. authRequired
 * and totalRecords are captured once from the constructor's arguments and never recomputed from
 * the items. clear empties both collections and resets those two values to false and zero rather
 * than re-reading them.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.display;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PaymentSelection {
    @NonNull
    private List<PaymentItem> items = new ArrayList<>();
    @NonNull
    private HashSet<String> optimizedMap = new HashSet<>();
    private boolean authRequired;
    /**
     * Taken from the PaymentList passed to the constructor, not from items, so it is independent
     * of count().
     */
    private int totalRecords;

    public PaymentSelection(PermissionCache permissionCache, PaymentList paymentList) {
        authRequired = permissionCache.isPaymentAuthorisationAllowed();
        totalRecords = paymentList.totalRecords;
    }

    public void add(PaymentItem item) {
        // The first item added for an ID wins. Adding two items for ID "A" keeps the first and
        // discards the second.
        if (!optimizedMap.contains(item.getPayment().paymentId)) {
            items.add(item);
        }
        // Runs for duplicates too, which is harmless because the set ignores an ID it already
        // holds.
        recordPaymentId(item.getPayment().paymentId);
    }

    private void recordPaymentId(String paymentId) {
        this.optimizedMap.add(paymentId);
    }

    public List<PaymentItem> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        optimizedMap.clear();
        // Reset to false, not re-read from the permission cache, so a cleared selection reports no
        // authorisation until a new instance is built.
        authRequired = false;
        totalRecords = 0;
    }

    public int count() {
        return CollectionUtils.safeSizeOf(items);
    }

    public int countSelected() {
        int count = 0;
        for (PaymentItem item : items) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * IDs come out in item order, not selection order.
     */
    public List<String> getSelectedPaymentIds() {
        List<String> ids = new ArrayList<>();
        for (PaymentItem item : items) {
            if (item.isSelected()) {
                ids.add(item.getPayment().paymentId);
            }
        }
        return ids;
    }

    /**
     * Returns the payments of all items whose IDs are in the given list
     */
    public List<Payment> paymentsFor(List<String> ids) {
        // The result follows the order of items, not of ids. Each check on the list costs a linear
        // scan of ids, and an ID with no matching item is skipped.
        List<Payment> payments = new ArrayList<>();
        for (PaymentItem item : items) {
            if (ids.contains(item.getPayment().paymentId)) {
                payments.add(item.getPayment());
            }
        }
        return payments;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
