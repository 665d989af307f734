/*
 * Narrows the generic payee contracts to email-screen types; PayeeInputView names
 * PayeeContract.PayeePresenter in full because the nested PayeePresenter declared here hides the
 * parent one.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email;

import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;

/**
 * Contracts for the email payee screen.
 */
public interface PayeeContracts extends PayeeContract {

    interface PayeeScreen extends PayeeView { }

    interface PayeePresenter extends PayeeScreenPresenter<PayeeScreen, PayeeInputPresenter, PayeeListener> { }

    interface PayeeInputPresenter extends PayeeModel { }

    interface PayeeListener extends PayeeNavigation { }

    interface PayeeInputView extends PayeeContract.PayeePresenter { }

}
