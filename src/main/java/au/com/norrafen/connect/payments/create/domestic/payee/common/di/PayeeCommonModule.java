/*
 * Supplies the CreateDomesticPaymentPresenter shared by the payee screens, reached through
 * CreateServiceFactory.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common.di;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;

import java.util.concurrent.ExecutorService;

public class PayeeCommonModule {

    CreateDomesticPaymentPresenter createService(ExecutorService executor, NetworkClient networkClient, ErrorEventPublisher errorEventPublisher,
                                                 GlobalConfigRepository globalConfigRepository) {
        // The constructor takes the ErrorEventPublisher second and the NetworkClient third, the
        // reverse of this method's parameters; a new presenter is made on every call.
        return new CreateDomesticPaymentPresenter(executor, errorEventPublisher, networkClient, globalConfigRepository);
    }
}
