/*
 * Supplies the email payee screen's presenter by wrapping the input presenter and the shared
 * domestic payment presenter in a new EmailPayeeScreenPresenter on each call.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.email.PayeeContracts;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeeScreenPresenter;

public class CreateEmailPayeeModule {

    public PayeeContracts.PayeePresenter providePresenter(PayeeContracts.PayeeInputPresenter model, CreateDomesticPaymentPresenter presenter) {
        return new EmailPayeeScreenPresenter(model, presenter);
    }

    /**
     * The same EmailPayeePresenter object serves as the input presenter; nothing is wrapped.
     */
    PayeeContracts.PayeeInputPresenter provideView(EmailPayeePresenter emailPayeePresenter) {
        return emailPayeePresenter;
    }

}
