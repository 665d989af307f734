/*
 * Dagger-style factory that builds a new PaymentsAuthorisationInteractor on each get. It takes the
 * executor, error publisher, resource provider and statement tracker from their providers for the
 * constructor. It then runs the members injector on the finished instance. create is the static
 * entry point.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import au.com.norrafen.connect.analytics.StatementTracker;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class PaymentsAuthorisationInteractorFactory implements Factory<PaymentsAuthorisationInteractor> {
    private final MembersInjector<PaymentsAuthorisationInteractor> membersInjector;

    private final Provider<ExecutorService> executorServiceProvider;

    private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

    private final Provider<ResourceProvider> resourceProviderProvider;

    private final Provider<StatementTracker> statementTrackerProvider;

    public PaymentsAuthorisationInteractorFactory(MembersInjector<PaymentsAuthorisationInteractor> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> errorEventPublisherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<StatementTracker> statementTrackerProvider) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise nothing
        // here rejects a null argument.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert errorEventPublisherProvider != null;
        this.errorEventPublisherProvider = errorEventPublisherProvider;
        assert resourceProviderProvider != null;
        this.resourceProviderProvider = resourceProviderProvider;
        assert statementTrackerProvider != null;
        this.statementTrackerProvider = statementTrackerProvider;
    }

    @Override
    public PaymentsAuthorisationInteractor get() {
        // There is no caching: every call constructs and injects a new interactor, so a caller
        // needing one shared instance has to keep it.
        return createInteractor();
    }

    public PaymentsAuthorisationInteractor createInteractor() {
        // Each provider is queried once per instance, in constructor argument order.
        PaymentsAuthorisationInteractor instance = new PaymentsAuthorisationInteractor(this.executorServiceProvider.get(), this.errorEventPublisherProvider.get(), this.resourceProviderProvider.get(), this.statementTrackerProvider.get());
        // Field injection runs after the constructor, so injected fields are not yet set while the
        // constructor runs.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<PaymentsAuthorisationInteractor> create(MembersInjector<PaymentsAuthorisationInteractor> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> errorEventPublisherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<StatementTracker> statementTrackerProvider) {
        return new PaymentsAuthorisationInteractorFactory(membersInjector, executorServiceProvider, errorEventPublisherProvider, resourceProviderProvider, statementTrackerProvider);
    }
}
