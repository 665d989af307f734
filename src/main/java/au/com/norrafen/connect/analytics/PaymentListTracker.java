/*
 * Declares analytics calls for the payment list view and for its load, which takes two nullable
 * lists of PaymentDetails.
 */
package au.com.norrafen.connect.analytics;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.payments.model.PaymentDetails;

import java.util.List;

public interface PaymentListTracker {

    void trackPaymentListView();

    void trackPaymentListLoaded(@Nullable List<PaymentDetails> payments,
                                @Nullable List<PaymentDetails> otherPayments);
}
