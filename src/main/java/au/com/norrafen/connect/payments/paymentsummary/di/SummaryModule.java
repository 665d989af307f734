/*
 * Holds the two bindings the summary factories call: model widening and controller creation.
 */
package au.com.norrafen.connect.payments.paymentsummary.di;

import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryController;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryModel;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryPresenter;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryModel;

public class SummaryModule {

    /**
     * Returns the same PaymentSummaryModel instance, only widened to SummaryModel.
     */
    SummaryModel provideSummaryModel(PaymentSummaryModel presenter) {
        return presenter;
    }

    /**
     * Creates a new PaymentSummaryPresenter on each call, bound to the given model.
     */
    public SummaryController provideController(SummaryModel model) {
        return new PaymentSummaryPresenter(model);
    }
}
