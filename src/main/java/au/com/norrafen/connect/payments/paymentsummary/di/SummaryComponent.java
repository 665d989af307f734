/*
 * Exposes the payment summary graph: controller() hands out a summary controller, and inject()
 * fills a PaymentSummaryActivity's fields.
 */
package au.com.norrafen.connect.payments.paymentsummary.di;

import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryController;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;

public interface SummaryComponent {

    SummaryController controller();

    void inject(PaymentSummaryActivity component);
}
