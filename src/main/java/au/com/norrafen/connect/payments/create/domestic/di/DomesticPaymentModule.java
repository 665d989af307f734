package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContracts;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentModel;
import au.com.norrafen.connect.payments.create.domestic.impl.DomesticPaymentCreatePresenter;

/**
 * Module that provides the payment state and the
 * {@link DomesticPaymentContracts.PaymentPresenter}.
 */
public class DomesticPaymentModule {

    /**
     * The model object itself serves as the payment state, so state and model are the same
     * instance.
     */
    DomesticPaymentContracts.PaymentState providePaymentState(CreateDomesticPaymentModel model) {
        return model;
    }

    /**
     * Returns a new presenter on every call; nothing is cached here, so callers must hold on to
     * it.
     */
    public DomesticPaymentContracts.PaymentPresenter providePresenter(DomesticPaymentContracts.PaymentState paymentState) {
        return new DomesticPaymentCreatePresenter(paymentState);
    }
}
