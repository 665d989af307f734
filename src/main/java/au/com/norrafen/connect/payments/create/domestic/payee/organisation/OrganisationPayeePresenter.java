package au.com.norrafen.connect.payments.create.domestic.payee.organisation;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.common.AliasPayeeViewPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Presenter for the organisation ID payee screen.
 */
public class OrganisationPayeePresenter extends AliasPayeeViewPresenter<PayeeScope.PayeeDetails, PayeeScope.PayeeModel, PayeeScope.PayeeInfo>
        implements PayeeScope.PayeeSummary, PayeeScope.PayeeResult {

    /**
     * A presenter for the organisation flow.
     * @param model - the model to retrieve data for screen
     * @param createDomesticPaymentPresenter - parent Create Domestic Payment flow's presenter
     */
    public OrganisationPayeePresenter(PayeeScope.PayeeModel model,
                                      CreateDomesticPaymentPresenter createDomesticPaymentPresenter) {
        super(model, createDomesticPaymentPresenter);
    }

    @Override
    public void refresh() {
        // The view is null when none is attached. In that case refresh does nothing.
        PayeeScope.PayeeDetails view = getView();
        if (view != null) {
            // The same message is shown for both arguments. onBack shows it too.
            view.showMessage(R.string.PAY042, R.string.PAY042);
        }
    }

    @Override
    public void save() {
        // With no attached view, back does nothing.
        PayeeScope.PayeeDetails view = getView();
        if (view != null) {
            view.showMessage(R.string.PAY042, R.string.PAY042);
        }
    }
}
