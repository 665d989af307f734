/*
 * Supplies the two provision methods that the generated payment factories call: one passes the
 * model through as the contract's model, the other wraps that model in a new view state presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.impl.DomesticPaymentCreatePresenter;

/**
 * Module that provides the payment state and the
 * {@link DomesticPaymentContract.DomesticPaymentViewState}.
 */
public class DomesticPaymentModule {

    /**
     * Returns the same instance, typed as the contract's model interface.
     */
    DomesticPaymentContract.DomesticPaymentModel providePaymentState(CreateDomesticPaymentPresenter model) {
        return model;
    }

    /**
     * Each call creates a new presenter, so callers never share one.
     */
    public DomesticPaymentContract.DomesticPaymentViewState providePresenter(DomesticPaymentContract.DomesticPaymentModel paymentState) {
        return new DomesticPaymentCreatePresenter(paymentState);
    }
}
