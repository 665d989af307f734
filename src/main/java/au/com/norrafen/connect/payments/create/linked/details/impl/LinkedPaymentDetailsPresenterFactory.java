/*
 * Builds LinkedPaymentDetailsPresenter for Dagger. Each get pulls a service, executor, error
 * publisher and tracker from their providers, constructs a new presenter with them, then runs the
 * members injector on it.
 */
package au.com.norrafen.connect.payments.create.linked.details.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import javax.inject.Provider;
import java.util.concurrent.ExecutorService;

public final class LinkedPaymentDetailsPresenterFactory implements Factory<LinkedPaymentDetailsPresenter> {
    private final MembersInjector<LinkedPaymentDetailsPresenter> membersInjector;
    private final Provider<PaymentsService> paymentsServiceProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<ErrorEventPublisher> mainThreadPosterProvider;
    private final Provider<PaymentTransferTracker> trackerProvider;

    public LinkedPaymentDetailsPresenterFactory(MembersInjector<LinkedPaymentDetailsPresenter> membersInjector, Provider<PaymentsService> paymentsServiceProvider, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> mainThreadPosterProvider, Provider<PaymentTransferTracker> trackerProvider) {  
        // These null checks are Java assert statements, so they run only when assertions are
        // enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert mainThreadPosterProvider != null;
        this.mainThreadPosterProvider = mainThreadPosterProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public LinkedPaymentDetailsPresenter get() {  
        // Each call builds a new presenter; nothing is cached here.
        return createPresenter();
    }

    public LinkedPaymentDetailsPresenter createPresenter() {
        LinkedPaymentDetailsPresenter result = new LinkedPaymentDetailsPresenter(paymentsServiceProvider.get(), executorProvider.get(), mainThreadPosterProvider.get(), trackerProvider.get());
        // Members are injected after construction, so injected fields are set on a fully built
        // object.
        membersInjector.injectMembers(result);
        return result;
    }

    public static Factory<LinkedPaymentDetailsPresenter> newFactory(MembersInjector<LinkedPaymentDetailsPresenter> membersInjector, Provider<PaymentsService> paymentsServiceProvider, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> mainThreadPosterProvider, Provider<PaymentTransferTracker> trackerProvider) {  
        // Static entry point equivalent to the constructor, returned as the Factory interface.
        return new LinkedPaymentDetailsPresenterFactory(membersInjector, paymentsServiceProvider, executorProvider, mainThreadPosterProvider, trackerProvider);
    }
}
