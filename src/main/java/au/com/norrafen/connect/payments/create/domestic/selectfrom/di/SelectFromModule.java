/*
 * Exposes the domestic presenter as the Presenter interface and wraps it, together with the
 * payment presenter, in a DomesticFromAccountFlowPresenter, which the screen receives as its
 * ScreenPresenter.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticFromAccountFlowPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromPresenter;

public class SelectFromModule {

    /**
     * Package-private, so PresenterFactory can call it but code outside this package cannot; it
     * returns its argument unchanged.
     */
    SelectFromContract.Presenter providePresenter(DomesticSelectFromPresenter presenter) {
        return presenter;
    }

    public SelectFromContract.ScreenPresenter createScreenPresenter(SelectFromContract.Presenter presenter,
                                                                     CreateDomesticPaymentPresenter createDomesticPaymentPresenter) {
        // A new flow presenter is created on every call; no earlier instance is reused.
        return new DomesticFromAccountFlowPresenter(presenter, createDomesticPaymentPresenter);
    }
}
