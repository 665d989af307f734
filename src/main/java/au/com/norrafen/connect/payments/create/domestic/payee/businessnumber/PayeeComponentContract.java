/*
 * Gives the business-number payee screen its own named view, model, presenter and navigation
 * types, none of which adds a method to PayeeContract, and binds the screen presenter to those
 * three.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber;

import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;

public interface PayeeComponentContract extends PayeeContract {
    interface PayeeComponentView extends PayeeView {

    }

    interface PayeeComponentModel extends PayeeModel {

    }

    interface PayeeComponentPresenter extends PayeePresenter {

    }

    interface PayeeComponentNavigation extends PayeeNavigation {

    }

    interface PayeeComponentScreenPresenter extends PayeeScreenPresenter<PayeeComponentView, PayeeComponentModel, PayeeComponentNavigation> {

    }
}
