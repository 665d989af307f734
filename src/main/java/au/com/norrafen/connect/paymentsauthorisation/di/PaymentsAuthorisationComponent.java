/*
 * Entry points of the feature's object graph: inject fills an activity's fields, and getScreen
 * hands out the screen coordinator.
 */
package au.com.norrafen.connect.paymentsauthorisation.di;

import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationScreen;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivity;

public interface PaymentsAuthorisationComponent {

    void inject(PaymentsAuthorisationActivity activity);

    PaymentsAuthorisationScreen getScreen();

}
