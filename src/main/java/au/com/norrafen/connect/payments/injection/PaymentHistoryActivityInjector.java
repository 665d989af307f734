package au.com.norrafen.connect.payments.injection;

import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;

/**
 * Dagger component for the payment history screen.
 */
public interface PaymentHistoryActivityInjector {

    /**
     * Fills the injected fields of an already created PaymentHistoryActivity.
     */
    void inject(PaymentHistoryActivity activity);
}
