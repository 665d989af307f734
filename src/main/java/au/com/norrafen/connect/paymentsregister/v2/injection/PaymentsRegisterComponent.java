/*
 * Declares what the payments register graph exposes: the screen's PaymentRegisterModel, and field
 * injection into a PaymentsRegisterFragment.
 */
package au.com.norrafen.connect.paymentsregister.v2.injection;

import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterModel;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment;

public interface PaymentsRegisterComponent {
    PaymentRegisterModel screen();

    void injectMembers(PaymentsRegisterFragment paymentsRegisterFragment);
}
