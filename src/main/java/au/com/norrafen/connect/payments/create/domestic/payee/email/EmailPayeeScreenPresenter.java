/*
 * Screen presenter for the email payee form, reusing AliasPayeeViewPresenter with the email
 * contracts. On save it lowercases the model's name, shows it on the view if one is attached, and
 * then hands over to the base save. refresh and save only show a message on the attached view.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.common.AliasPayeeViewPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

public class EmailPayeeScreenPresenter extends AliasPayeeViewPresenter<PayeeContracts.PayeeScreen, PayeeContracts.PayeeInputPresenter, PayeeContracts.PayeeListener> implements PayeeContracts.PayeeInputView, PayeeContracts.PayeePresenter {

    public EmailPayeeScreenPresenter(final PayeeContracts.PayeeInputPresenter model, final CreateDomesticPaymentPresenter createDomesticPaymentPresenter) {
        super(model, createDomesticPaymentPresenter);
    }

    @Override
    public void onSaveClicked() {
        PayeeContracts.PayeeInputPresenter model = getModel();

        // getName is read again rather than kept in a local; a null name skips the lowercasing.
        if (model.getName() != null) {
            // toLowerCase() with no argument uses the JVM's default locale.
            String lowerCase = model.getName().toLowerCase();
            model.setName(lowerCase);
        }

        // getView may return null when no view is attached. In that case the view update is
        // skipped, but the save still proceeds.
        PayeeContracts.PayeeScreen view = getView();
        if (view != null) {
            view.showField(model.getName(), true);
        }
        super.onSaveClicked();
    }

    @Override
    public void refresh() {
        PayeeContracts.PayeeScreen view = getView();
        if (view != null) {
            // Passes the same string resource as both arguments; with no view attached nothing
            // happens.
            view.showMessage(R.string.PAY040, R.string.PAY040);
        }
    }

    @Override
    public void save() {
        PayeeContracts.PayeeScreen view = getView();
        if (view != null) {
            view.showMessage(R.string.PAY040, R.string.PAY040);
        }
    }
}
