/*
 * Supplies a PaymentStatusPoller by fetching the PaymentsService and handing it to the module,
 * which constructs a new poller. No instance is cached, so every get() yields a separate poller.
 */
package au.com.norrafen.connect.paymentsrtrquote.di;

import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentStatusPoller;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteRepositoryFactory implements Factory<PaymentStatusPoller> {
    private final PaymentsRTRQuoteModule module;
    private final Provider<PaymentsService> paymentsService;

    public QuoteRepositoryFactory(
            PaymentsRTRQuoteModule module, Provider<PaymentsService> paymentsService) {  
        assert module != null;
        this.module = module;
        assert paymentsService != null;
        this.paymentsService = paymentsService;
    }

    @Override
    public PaymentStatusPoller get() {  
        // paymentsService.get() runs first; in this component that is the AppComponent-backed
        // factory, which itself throws NullPointerException when the service is null.
        PaymentStatusPoller provided = module.provideQuoteRepository(paymentsService.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry used by the component's initialize; it does no checks beyond the constructor's
     * assertions.
     */
    public static Factory<PaymentStatusPoller> create(
            PaymentsRTRQuoteModule module, Provider<PaymentsService> paymentsService) {  
        return new QuoteRepositoryFactory(module, paymentsService);
    }
}
