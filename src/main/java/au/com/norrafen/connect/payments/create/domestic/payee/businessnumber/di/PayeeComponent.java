/*
 * Exposes what the business-number payee screen takes from its graph, a screen presenter and field
 * injection into its fragment, both built by DaggerPayeeComponent.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di;

import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeeFragment;

public interface PayeeComponent {
    PayeeComponentContract.PayeeComponentScreenPresenter getPresenter();

    void inject(BusinessNumberPayeeFragment businessNumberPayeeFragment);
}
