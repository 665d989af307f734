/*
 * Exposes two uses of the email payee graph: getting the screen presenter and injecting an
 * EmailPayeeFragment.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email.di;

import au.com.norrafen.connect.payments.create.domestic.payee.email.PayeeContracts;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeeFragment;

public interface CreateEmailPayeeComponent {

    PayeeContracts.PayeePresenter providePresenter();

    void inject(EmailPayeeFragment fragment);

}
