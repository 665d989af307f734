/*
 * Declares the entry points of the payment-details graph: filling the entry fragment's fields and
 * handing out the DetailsNavigator.
 */
package au.com.norrafen.connect.payments.create.domestic.details.di;

import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.details.impl.EnterDomesticPaymentDetailsFragment;

public interface DomesticPaymentDetailsComponent {

    void inject(EnterDomesticPaymentDetailsFragment enterDomesticPaymentDetailsFragment);

    DomesticPaymentDetailsContract.DetailsNavigator detailsNavigator();

}
