package au.com.norrafen.connect.payments.injection;

import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;

/**
 * Dagger component for the payment information screen.
 */
public interface PaymentInformationActivityInjector {

    /**
     * Fills the injected fields of an already created PaymentInformationActivity.
     */
    void inject(PaymentInformationActivity activity);
}
