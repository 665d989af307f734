/*
 * Declares the injection component that hands out the confirmation presenter and fills a
 * ConfirmDomesticPaymentFragment's injected members.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.component;

import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentFragment;

public interface ConfirmDomesticPaymentComponent
{
    ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter presenter();
    void inject(ConfirmDomesticPaymentFragment fragment);
}
