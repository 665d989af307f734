/*
 * Defines a listener interface with one no-argument callback for success and one for failure.
 */
package au.com.norrafen.connect.paymentsregister.callbacks;

public interface PaymentRegisterCallbacks {

    interface PaymentRegisterListener {

        void onRegisterSuccess();

        void onRegisterFailure();
    }
}
