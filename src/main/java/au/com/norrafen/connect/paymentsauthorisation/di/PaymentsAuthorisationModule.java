/*
 * Supplies the two feature bindings the component cannot build by itself. The screen is a
 * PaymentsAuthorisationController made from the presenter and the two detail presenters. The
 * presenter is the interactor passed through unchanged.
 */
package au.com.norrafen.connect.paymentsauthorisation.di;

import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationPresenter;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationScreen;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationController;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationInteractor;

public class PaymentsAuthorisationModule {

    /**
     * Builds a new controller on every call; nothing here caches it.
     */
    public PaymentsAuthorisationScreen provideScreen(PaymentsAuthorisationPresenter presenter,
                                              PaymentInformationLoader paymentDetailsPresenter, PaymentHistoryPresenter paymentHistoryPresenter) {

        return new PaymentsAuthorisationController(presenter, paymentDetailsPresenter, paymentHistoryPresenter);
    }

    /**
     * Package-private, so only code in this package, such as PresenterFactory, calls it.
     */
    PaymentsAuthorisationPresenter providePresenter(PaymentsAuthorisationInteractor presenter) {
        return presenter;
    }
}
