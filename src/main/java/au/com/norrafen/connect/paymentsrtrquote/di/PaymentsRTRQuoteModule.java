/*
 * Supplies the module-level bindings for the quote screen: the presenter implementation is exposed
 * unchanged as the view, that view is wrapped in an RtrQuoteStateRenderer returned as the
 * RtrQuotePresenter, and a PaymentStatusPoller is built around the PaymentsService. No method
 * keeps state, so each call returns either its argument or a new object.
 */
package au.com.norrafen.connect.paymentsrtrquote.di;

import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract.RtrQuoteView;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentStatusPoller;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuotePresenter;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteStateRenderer;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

public class PaymentsRTRQuoteModule {

    public RtrQuoteContract.RtrQuotePresenter provideNavigator(RtrQuoteView quoteView) {
        RtrQuoteStateRenderer navigator = new RtrQuoteStateRenderer(quoteView);
        return navigator;
    }

    RtrQuoteView providePresenter(RtrQuotePresenter presenterImpl) {
        return presenterImpl;
    }

    PaymentStatusPoller provideQuoteRepository(PaymentsService paymentsService) {
        return new PaymentStatusPoller(paymentsService);
    }
}
