/*
 * Injects EnterPaymentDetailsFragment and hands out the payment details presenter.
 * DaggerPaymentDetailsComponent implements it.
 */
package au.com.norrafen.connect.payments.create.linked.details.di;

import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.linked.details.impl.EnterPaymentDetailsFragment;

public interface PaymentDetailsComponent {
    void injectMembers(EnterPaymentDetailsFragment fragment);
    PaymentDetailsPresenter getPresenter();
}
