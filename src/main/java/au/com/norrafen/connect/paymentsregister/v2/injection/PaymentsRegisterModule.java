/*
 * Supplies the payments register screen model: createScreen wraps the given presenter in a new
 * PaymentsRegisterController and returns it as a PaymentRegisterModel.
 */
package au.com.norrafen.connect.paymentsregister.v2.injection;

import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterModel;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterController;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterPresenter;

public class PaymentsRegisterModule {

    /**
     * Package-private, so the component's Builder in this package can create the default module.
     */
    PaymentsRegisterModule() {}

    PaymentRegisterModel createScreen(PaymentsRegisterPresenter presenter) {
        return new PaymentsRegisterController(presenter);
    }
}
