/*
 * Declares payment-register analytics calls for page views, a payment summary with type and
 * amount, and single or multiple authorisation.
 */
package au.com.norrafen.connect.analytics;

import androidx.annotation.NonNull;

public interface PaymentRegisterTracker {

    void trackAllPaymentsView();

    void trackPaymentSummaryView(@NonNull String paymentType, @NonNull String amount);

    void trackFilteredPaymentsView();

    void trackAuthorisablePaymentsView();

    void trackNoAuthorisablePaymentsView();

    void trackSingleAuthorise();

    void trackMultipleAuthorise();
}
