/*
 * Builds PaymentDraft instances in Dagger's factory style: each get() pulls a fresh executor and
 * error publisher from the providers, constructs a new draft and runs member injection on it
 * before returning it. The constructor's null assertions run only when Java assertions are
 * enabled.
 */
package au.com.norrafen.connect.payments.create.linked.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import java.util.concurrent.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentDraftFactory implements Factory<PaymentDraft> {
    private final MembersInjector<PaymentDraft> paymentDraftMembersInjector;
    private final Provider<ExecutorService> executorServiceProvider;
    private final Provider<ErrorEventPublisher> serviceProvider;

    public PaymentDraftFactory(MembersInjector<PaymentDraft> paymentDraftMembersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> serviceProvider) {
        assert paymentDraftMembersInjector != null;
        this.paymentDraftMembersInjector = paymentDraftMembersInjector;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PaymentDraft get() {
        PaymentDraft paymentDraft = new PaymentDraft(executorServiceProvider.get(), serviceProvider.get());
        // Members are injected after construction, so injected fields are not yet set while the
        // PaymentDraft constructor runs.
        paymentDraftMembersInjector.injectMembers(paymentDraft);
        return paymentDraft;
    }

    /**
     * Static entry point taking the same three arguments as the constructor and returning the
     * Factory interface type.
     */
    public static Factory<PaymentDraft> create(MembersInjector<PaymentDraft> paymentDraftMembersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> serviceProvider) {
        return new PaymentDraftFactory(paymentDraftMembersInjector, executorServiceProvider, serviceProvider);
    }
}
