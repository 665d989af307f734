package au.com.norrafen.connect.payments.injection;

import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;

/**
 * Dagger component for the payments register screen.
 */
public interface PaymentsRegisterComponent {

    /**
     * DaggerPaymentsRegisterComponent implements this by running its full members-injector chain.
     */
    void inject(PaymentsRegisterActivity activity);
}
