/*
 * Supplies the payments register presenter: providePresenter wraps the given PaymentsRegisterModel
 * in a new impl PaymentsRegisterPresenter, and ProvidePresenterFactory calls it on request.
 */
package au.com.norrafen.connect.paymentsregister.di;

import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterModel;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterPresenter;

@Deprecated
public class PaymentsRegisterModule {

    PaymentsRegisterModule() {
    }

    PaymentsRegisterContract.PaymentsRegisterPresenter providePresenter(PaymentsRegisterModel paymentsModel) {
        return new PaymentsRegisterPresenter(paymentsModel);
    }
}
