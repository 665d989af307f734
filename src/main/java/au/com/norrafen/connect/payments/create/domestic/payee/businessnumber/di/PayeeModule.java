/*
 * Supplies the business-number screen's model and screen presenter to the Dagger factories.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeeErrorPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeePresenter;

public class PayeeModule {

    /**
     * Returns the presenter itself, so the model and the business-number presenter are the same
     * object.
     */
    PayeeComponentContract.PayeeComponentModel adaptModel(BusinessNumberPayeePresenter manager) {
        return manager;
    }

    /**
     * Builds a new error presenter on every call, wrapping the model and the payment presenter.
     */
    public PayeeComponentContract.PayeeComponentScreenPresenter createPresenter(PayeeComponentContract.PayeeComponentModel model, CreateDomesticPaymentPresenter manager) {
        return new BusinessNumberPayeeErrorPresenter(model, manager);
    }


}
