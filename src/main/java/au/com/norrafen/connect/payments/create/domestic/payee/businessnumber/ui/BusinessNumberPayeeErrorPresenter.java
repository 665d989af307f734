/*
 * Supplies a business-number payee presenter whose refresh and save both only show a fixed
 * message; neither runs a lookup or stores a payee. It extends the shared alias payee base class
 * with the business-number view, model and navigation types, so it can sit where the normal screen
 * presenter goes.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentModel;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentScreenPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentNavigation;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentView;
import au.com.norrafen.connect.payments.create.domestic.payee.common.AliasPayeeViewPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

public class BusinessNumberPayeeErrorPresenter extends AliasPayeeViewPresenter<PayeeComponentView, PayeeComponentModel, PayeeComponentNavigation> implements PayeeComponentPresenter, PayeeComponentScreenPresenter {

    public BusinessNumberPayeeErrorPresenter(PayeeComponentModel model, CreateDomesticPaymentPresenter domesticPaymentPresenter) {
        super(model, domesticPaymentPresenter);
    }

    @Override
    public void refresh() {
        // The view can be absent when nothing is attached, so the message is shown only if getView
        // returns one.
        PayeeComponentView view = getView();

        if (view != null) {
            view.showMessage(R.string.PAY041, R.string.PAY041);
        }
    }

    @Override
    public void save() {
        // Like refresh, save stores nothing and only shows the same message.
        PayeeComponentView view = getView();

        if (view != null) {
            view.showMessage(R.string.PAY041, R.string.PAY041);
        }
    }

}
