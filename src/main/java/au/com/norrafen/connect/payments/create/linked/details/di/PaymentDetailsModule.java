/*
 * Exposes the LinkedPaymentDetailsPresenter it receives as the view model, and builds a new impl
 * PaymentDetailsPresenter around a given view model.
 */
package au.com.norrafen.connect.payments.create.linked.details.di;

import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsViewModel;
import au.com.norrafen.connect.payments.create.linked.details.impl.LinkedPaymentDetailsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentDetailsModule {

    @Provides
    PaymentDetailsViewModel provideViewModel(LinkedPaymentDetailsPresenter presenter) {
        // Returns the same object, so the rest of the screen sees the presenter class as its view
        // model.
        return presenter;
    }

    @Provides
    public PaymentDetailsPresenter providePresenter(PaymentDetailsViewModel model) {
        // Makes a fresh presenter on every call. The module holds no state.
        return new au.com.norrafen.connect.payments.create.linked.details.impl.PaymentDetailsPresenter(model);
    }

}
