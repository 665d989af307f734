/*
 * Declares analytics calls for the bill payment view and for its submission.
 */
package au.com.norrafen.connect.analytics;

public interface BillPaymentTracker {

    void trackBillPaymentView();

    void trackBillPaymentSubmit();
}
