/*
 * Supplies the three bindings that the generated factories call: the View2, the
 * CreateDomesticPaymentPresenter and the MethodPresenter. Each method builds or returns a value
 * from its arguments alone and keeps no fields, so one module instance serves every get().
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.di;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.DomesticSelectToPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountPresenter;

import java.util.concurrent.ExecutorService;

public class SelectDomesticToModule {
    /**
     * The account presenter is used as View2 directly, and no wrapper is created.
     */
    SelectDomesticToContract.View2 provideView(SelectDomesticToPaymentAccountPresenter presenter) {
        return presenter;
    }

    /**
     * The parameter order differs from the constructor's: the ErrorEventPublisher moves from third
     * place to second, so keep the two lists aligned when editing.
     */
    CreateDomesticPaymentPresenter provideService (
            ExecutorService executorService,
            NetworkClient networkClient,
            ErrorEventPublisher errorEventPublisher,
            GlobalConfigRepository config
            ){
        return new CreateDomesticPaymentPresenter(executorService,
                errorEventPublisher,
                networkClient,
                config);
        }

    /**
     * Builds a new DomesticSelectToPresenter on every call, pairing the given View2 with the given
     * service.
     */
    public SelectDomesticToContract.MethodPresenter providePresenter(SelectDomesticToContract.View2 view, CreateDomesticPaymentPresenter presenter) {
        return new DomesticSelectToPresenter(view,presenter);
    }

}
