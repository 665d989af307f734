/*
 * Declares the four one-way callbacks the domestic payee screens make on their host: passing a
 * selection with its priority options, going back, opening account selection, or leaving the flow.
 */
package au.com.norrafen.connect.payments.create.domestic.navigation;

import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;

/**
 * The host of the domestic payee screens: they hand it the chosen payee, or leave through it.
 */
public interface DomesticPaymentNavigator {

    void navigateToSelection(DomesticBeneficiarySelection selection, PriorityOptions priorityOptions);

    void navigateBack();

    void openAccountSelection();

    void exitFlow();
}
