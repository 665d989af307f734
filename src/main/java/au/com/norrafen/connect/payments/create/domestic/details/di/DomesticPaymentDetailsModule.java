/*
 * Supplies the two bindings of the details step. The DetailsView is the DomesticDetailsPresenter
 * itself, and the DetailsNavigator is a new DomesticPaymentDetailsPresenter built from that view
 * and the payment-creation presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.details.di;

import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.details.impl.DomesticDetailsPresenter;
import au.com.norrafen.connect.payments.create.domestic.details.impl.DomesticPaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;

public class DomesticPaymentDetailsModule {

    public DomesticPaymentDetailsContract.DetailsNavigator provideDetailsPresenter(
            DomesticPaymentDetailsContract.DetailsView detailsView,
            CreateDomesticPaymentPresenter createPaymentPresenter) {
        return new DomesticPaymentDetailsPresenter(detailsView, createPaymentPresenter);
    }

    /**
     * Package-private; ProvideDetailsViewFactory in this package calls it. Returns the same
     * presenter object, only retyped as DetailsView.
     */
    DomesticPaymentDetailsContract.DetailsView provideDetailsView(DomesticDetailsPresenter detailsPresenter) {
        return detailsPresenter;
    }

}
