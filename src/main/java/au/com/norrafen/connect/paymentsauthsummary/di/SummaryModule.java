/*
 * Supplies the summary screen's presenter and view bindings. providePresenter builds a new
 * PaymentsAuthorisationSummaryCoordinator from the view and the two loaders each time it is
 * called. provideView hands back the PaymentsAuthorisationSummaryPresenter it receives, typed as
 * SummaryView, so one object serves as both model and view.
 */
package au.com.norrafen.connect.paymentsauthsummary.di;

import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryView;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryCoordinator;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryPresenter;

/**
 * Module class for PaymentsAuthorisationSummary
 */

public class SummaryModule {

    public SummaryPresenter providePresenter(SummaryView view,
                                             PaymentInformationLoader paymentService,
                                             PaymentHistoryPresenter historyService) {
        return new PaymentsAuthorisationSummaryCoordinator(view, paymentService, historyService);

    }

    /**
     * Package-private, so only code in this package, such as SummaryViewFactory, can call it.
     */
    SummaryView provideView(PaymentsAuthorisationSummaryPresenter model) {
        return model;
    }
}
