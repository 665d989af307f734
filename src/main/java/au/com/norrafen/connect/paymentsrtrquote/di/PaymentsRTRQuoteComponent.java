package au.com.norrafen.connect.paymentsrtrquote.di;

import au.com.norrafen.connect.paymentsrtrquote.api.RtrQuoteNavigator;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentsRTRQuoteActivity;

/**
 * Entry points for the RTR quote screen: navigator lookup and activity injection.
 */
public interface PaymentsRTRQuoteComponent {

    RtrQuoteNavigator getNavigator();

    void inject(PaymentsRTRQuoteActivity activity);
}
