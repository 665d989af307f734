/*
 * Sets the executor, payments service and error publisher fields of a PaymentHistoryPresenter from
 * Dagger providers, calling get() on each provider for every injection. PaymentHistoryPresenter
 * has no injected base class, so this injector, unlike the other presenter injectors here, has no
 * superclass injector to run first.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PaymentHistoryPresenterMembersInjector implements MembersInjector<PaymentHistoryPresenter> {
    private final Provider<ExecutorService> executorProvider;
    private final Provider<PaymentsService> paymentsServiceProvider;
    private final Provider<ErrorEventPublisher> errorHandlerProvider;

    public PaymentHistoryPresenterMembersInjector(Provider<ExecutorService> executorProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<ErrorEventPublisher> errorHandlerProvider) {
        // Assertions run only when enabled; otherwise a null provider fails later at get().
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public void injectMembers(PaymentHistoryPresenter instance) {
        // Always checked, independent of assertion settings.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These three fields are the dependencies that loadHistory and its queued task read.
        instance.executor = executorProvider.get();
        instance.paymentsService = paymentsServiceProvider.get();
        instance.errorHandler = errorHandlerProvider.get();
    }

    public static MembersInjector<PaymentHistoryPresenter> create(Provider<ExecutorService> executorProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<ErrorEventPublisher> errorHandlerProvider) {
        return new PaymentHistoryPresenterMembersInjector(executorProvider, paymentsServiceProvider, errorHandlerProvider);
    }

    public void injectPresenter(PaymentHistoryPresenter presenter) {
        injectMembers(presenter);
    }
}
