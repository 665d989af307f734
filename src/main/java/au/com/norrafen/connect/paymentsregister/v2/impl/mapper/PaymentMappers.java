/*
 * Static helpers that turn service payment data into the pager's display types: a selection built
 * from a payment list and the permission cache, and one item per payment labelled with its payment
 * id.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.mapper;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentItem;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;

public class PaymentMappers {

    public static final PaymentSelection createCache(PaymentList paymentList, PermissionCache permissionCache) {
        return new PaymentSelection(permissionCache, paymentList);
    }

    public static final PaymentItem createItem(Payment payment) {
        PaymentItem paymentItem = new PaymentItem(payment);
        // The label is the raw paymentId, with no formatting applied here.
        paymentItem.setPaymentIdLabel(payment.paymentId);
        return paymentItem;
    }

}
