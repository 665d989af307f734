/*
 * Supplies the two bindings the component calls. provideView hands back the
 * ConfirmDomesticPaymentPresenter implementation as the view-type object, and providePresenter
 * wraps that object in a new ConfirmPaymentPresenter on each call.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.component;

import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmPaymentPresenter;

public class ConfirmDomesticPaymentModule
{
    public ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter providePresenter(
            ConfirmDomesticPayment.ConfirmDomesticPaymentView view)
    {
        return new ConfirmPaymentPresenter(view);
    }

    /**
     * Compiles only because the implementation class implements ConfirmDomesticPaymentView.
     */
    ConfirmDomesticPayment.ConfirmDomesticPaymentView provideView(
            ConfirmDomesticPaymentPresenter model)
    {
        return model;
    }
}
