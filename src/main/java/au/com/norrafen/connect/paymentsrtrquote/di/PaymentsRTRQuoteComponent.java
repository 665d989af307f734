/*
 * Declares what the quote component offers: obtaining the screen's RtrQuotePresenter and injecting
 * a PaymentsRTRQuoteActivity.
 */
package au.com.norrafen.connect.paymentsrtrquote.di;

import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentsRTRQuoteActivity;

public interface PaymentsRTRQuoteComponent {

    RtrQuoteContract.RtrQuotePresenter getNavigator();

    void inject(PaymentsRTRQuoteActivity activity);
}
