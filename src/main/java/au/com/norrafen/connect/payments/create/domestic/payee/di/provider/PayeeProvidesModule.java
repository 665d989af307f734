/*
 * Holds the two construction steps of the payee graph: asModel exposes a
 * BusinessNamePayeePresenter as the PayeeModel, and create builds a new OrganisationPayeePresenter
 * from that model and a CreateDomesticPaymentPresenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.di.provider;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope.PayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope.PayeeResult;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.BusinessNamePayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.OrganisationPayeePresenter;

/**
 * This class provides various dependencies.
 */
public class PayeeProvidesModule {

    public PayeeResult create(PayeeModel model, CreateDomesticPaymentPresenter domesticPaymentPresenter) {
        return new OrganisationPayeePresenter(model, domesticPaymentPresenter);
    }

    /**
     * Package-private, so it is called only from this package, such as from PayeeModelProvider.
     */
    PayeeModel asModel(BusinessNamePayeePresenter presenter) {
        return presenter;
    }
}
