/*
 * Declares the two services the BSB-account payee graph offers: filling the payee fragment's
 * injected members and handing out the screen presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di;

import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.DomesticPaymentCreatePayeeFragment;

public interface BsbAccountPayeeComponent {

	void injectMembers(DomesticPaymentCreatePayeeFragment fragment);

	BsbAccountPresenter getPresenter();
}
