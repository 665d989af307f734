/*
 * Dagger Factory for DomesticDetailsPresenter: get() takes a value from each of the four
 * providers, passes them to the constructor as service, executor, error publisher and tracker,
 * then runs the members injector on the new instance before returning it. create builds a factory
 * from the same five arguments.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DomesticDetailsPresenter_Factory implements Factory<DomesticDetailsPresenter> {
    private final MembersInjector<DomesticDetailsPresenter> membersInjector;

    private final Provider<PaymentsService> paymentsServiceProvider;

    private final Provider<ExecutorService> executorServiceProvider;

    /**
     * Supplies the ErrorEventPublisher, which is passed as the constructor's third argument.
     */
    private final Provider<ErrorEventPublisher> taskRunnerProvider;

    private final Provider<PaymentTransferTracker> dialogHandlerProvider;

    public DomesticDetailsPresenter_Factory(MembersInjector<DomesticDetailsPresenter> membersInjector,
                                            Provider<PaymentsService> paymentsServiceProvider,
                                            Provider<ExecutorService> executorServiceProvider,
                                            Provider<ErrorEventPublisher> taskRunnerProvider,
                                            Provider<PaymentTransferTracker> dialogHandlerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert taskRunnerProvider != null;
        this.taskRunnerProvider = taskRunnerProvider;
        assert dialogHandlerProvider != null;
        this.dialogHandlerProvider = dialogHandlerProvider;
    }

    @Override
    public DomesticDetailsPresenter get() {
        // A new presenter is built on every call; nothing is cached here.
        DomesticDetailsPresenter instance =
                new DomesticDetailsPresenter(
                        paymentsServiceProvider.get(),
                        executorServiceProvider.get(),
                        taskRunnerProvider.get(),
                        dialogHandlerProvider.get());
        // Member injection happens after construction, so injected members are not yet set while
        // the constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DomesticDetailsPresenter> create(
            MembersInjector<DomesticDetailsPresenter> membersInjector,
            Provider<PaymentsService> paymentsServiceProvider,
            Provider<ExecutorService> executorServiceProvider,
            Provider<ErrorEventPublisher> taskRunnerProvider,
            Provider<PaymentTransferTracker> dialogHandlerProvider) {
        // Equivalent to calling the constructor directly with the same arguments in the same
        // order.
        return new DomesticDetailsPresenter_Factory(
                membersInjector,
                paymentsServiceProvider,
                executorServiceProvider,
                taskRunnerProvider,
                dialogHandlerProvider
        );
    }
}
