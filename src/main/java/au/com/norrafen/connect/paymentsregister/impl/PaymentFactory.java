/*
 * Static helpers that build the register's item objects: newPageList wraps a PaymentList and the
 * PermissionCache in a PaymentItemCollector, and newPaymentItem wraps one Payment and copies its
 * paymentId into the item's id text.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;

@Deprecated
public class PaymentFactory {

    public static final PaymentItemCollector newPageList(PaymentList payments, PermissionCache permissionCache) {
        PaymentItemCollector collector = new PaymentItemCollector(permissionCache, payments);
        return collector;
    }

    /**
     * The payment must be non-null, because its paymentId is read directly.
     */
    public static final PaymentItem newPaymentItem(Payment payment) {
        PaymentItem item = new PaymentItem(payment);
        item.setPaymentIdText(payment.paymentId);
        return item;
    }
}
