/*
 * Creates LinkedToAccountListPresenter instances for the component. Each get() draws an executor
 * service, error publisher, payments service, resource provider and context from its providers,
 * constructs a new presenter, then runs the members injector on it. It keeps no instance, so every
 * call yields a separate presenter. Whether the dependencies behind those presenters are shared
 * depends on the providers passed in.
 */
package au.com.norrafen.connect.payments.create.linked.to.impl;

import android.content.Context;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LinkedToAccountListPresenterFactory implements Factory<LinkedToAccountListPresenter> {
    private final MembersInjector<LinkedToAccountListPresenter> membersInjector;

    private final Provider<ExecutorService> executorServiceProvider;

    private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

    private final Provider<PaymentsService> paymentsServiceProvider;

    private final Provider<ResourceProvider> resourceProviderProvider;

    private final Provider<Context> contextProvider;

    public LinkedToAccountListPresenterFactory(
            MembersInjector<LinkedToAccountListPresenter> membersInjector,
            Provider<ExecutorService> executorServiceProvider,
            Provider<ErrorEventPublisher> errorEventPublisherProvider,
            Provider<PaymentsService> paymentsServiceProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<Context> contextProvider) {
        // Null checks run only when assertions are enabled; otherwise a null provider surfaces as
        // NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert errorEventPublisherProvider != null;
        this.errorEventPublisherProvider = errorEventPublisherProvider;
        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;
        assert resourceProviderProvider != null;
        this.resourceProviderProvider = resourceProviderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LinkedToAccountListPresenter get() {
        return createPresenter();
    }

    // Arguments are fetched in the order executor service, error publisher, payments service,
    // resource provider, context, which matches the presenter's constructor parameters.
    public LinkedToAccountListPresenter createPresenter() {
        LinkedToAccountListPresenter instance =
                new LinkedToAccountListPresenter(
                        executorServiceProvider.get(),
                        errorEventPublisherProvider.get(),
                        paymentsServiceProvider.get(),
                        resourceProviderProvider.get(),
                        contextProvider.get());
        // Injection runs after construction, so injected members are not yet set while the
        // constructor runs. The component passes a noOp injector, which makes this step do nothing
        // there.
        membersInjector.injectMembers(instance);
        return instance;
    }

    // Static entry point used by the component; it only forwards its arguments to the constructor.
    public static Factory<LinkedToAccountListPresenter> create(
            MembersInjector<LinkedToAccountListPresenter> membersInjector,
            Provider<ExecutorService> executorServiceProvider,
            Provider<ErrorEventPublisher> errorEventPublisherProvider,
            Provider<PaymentsService> paymentsServiceProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<Context> contextProvider) {
        return new LinkedToAccountListPresenterFactory(
                membersInjector,
                executorServiceProvider,
                errorEventPublisherProvider,
                paymentsServiceProvider,
                resourceProviderProvider,
                contextProvider);
    }
}
