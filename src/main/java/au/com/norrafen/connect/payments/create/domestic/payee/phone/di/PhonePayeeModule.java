/*
 * Provides the phone payee view and presenter: the alias presenter doubles as the view, and the
 * presenter is a new PhonePayeePresenterImpl over that view and the payment presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.PhonePayeeAliasPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.PhonePayeePresenterImpl;

public class PhonePayeeModule {

    PhonePayeeContract.PhonePayeeView provideView(PhonePayeeAliasPresenter interactor) {
        // Returns its argument unchanged, which requires PhonePayeeAliasPresenter to implement
        // PhonePayeeView.
        return interactor;
    }

    public PhonePayeeContract.PhonePayeePresenter providePresenter(PhonePayeeContract.PhonePayeeView view, CreateDomesticPaymentPresenter service) {
        return new PhonePayeePresenterImpl(view, service);
    }
}
