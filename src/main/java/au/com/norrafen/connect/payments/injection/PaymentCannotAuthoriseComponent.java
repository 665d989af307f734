package au.com.norrafen.connect.payments.injection;

import au.com.norrafen.connect.payments.presentation.view.PaymentCannotAuthoriseActivity;

/**
 * Dagger component for the payment cannot authorise screen.
 */
public interface PaymentCannotAuthoriseComponent {
    /**
     * Injects the dependencies of the given activity.
     * @param activity - the activity to inject.
     */
    void inject(PaymentCannotAuthoriseActivity activity);
}
