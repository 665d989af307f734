/*
 * Builds DomesticSelectFromPresenter for dependency injection. It holds one provider for each of
 * the seven constructor arguments, plus a MembersInjector. Each get() call asks every provider for
 * a value, constructs a new presenter from them and then injects its members, so no instance is
 * shared between calls. The static create method builds the factory from the same inputs.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.impl;

import android.content.Context;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DomesticSelectFromPresenterFactory implements Factory<DomesticSelectFromPresenter> {
    /**
     * Runs after construction in get(), filling any injected members of the new presenter.
     */
    private final MembersInjector<DomesticSelectFromPresenter> membersInjector;

    /**
     * Providers in the presenter's constructor order; each one's get() result is passed to the
     * constructor parameter of the same type.
     */
    private final Provider<ExecutorService>          executorProvider;
    private final Provider<ErrorEventPublisher>      inputProvider;
    private final Provider<PaymentsService>          paymentsServiceProvider;
    private final Provider<ResourceProvider>         accountProvider;
    private final Provider<GlobalConfigRepository>    balanceProvider;
    private final Provider<PaymentTransferTracker>   navigatorProvider;
    private final Provider<Context>                  contextProvider;

    public DomesticSelectFromPresenterFactory(
            MembersInjector<DomesticSelectFromPresenter> membersInjector,
            Provider<ExecutorService> executorProvider,
            Provider<ErrorEventPublisher> inputProvider,
            Provider<PaymentsService> paymentsServiceProvider,
            Provider<ResourceProvider> accountProvider,
            Provider<GlobalConfigRepository> balanceProvider,
            Provider<PaymentTransferTracker> navigatorProvider,
            Provider<Context> contextProvider) {

        // These asserts check only when Java assertions are enabled; otherwise a null provider
        // fails later, when get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;

        assert executorProvider != null;
        this.executorProvider = executorProvider;

        assert inputProvider != null;
        this.inputProvider = inputProvider;

        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;

        assert accountProvider != null;
        this.accountProvider = accountProvider;

        assert balanceProvider != null;
        this.balanceProvider = balanceProvider;

        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;

        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DomesticSelectFromPresenter get() {
        // Every provider is asked again on each call, so whether a dependency is shared depends on
        // how that provider is scoped.
        DomesticSelectFromPresenter instance = new DomesticSelectFromPresenter(
                executorProvider.get(),
                inputProvider.get(),
                paymentsServiceProvider.get(),
                accountProvider.get(),
                balanceProvider.get(),
                navigatorProvider.get(),
                contextProvider.get());
        // Members are injected only after the constructor returns, so the constructor can't rely
        // on injected fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DomesticSelectFromPresenter> create(
            MembersInjector<DomesticSelectFromPresenter> membersInjector,
            Provider<ExecutorService> executorProvider,
            Provider<ErrorEventPublisher> inputProvider,
            Provider<PaymentsService> paymentsServiceProvider,
            Provider<ResourceProvider> accountProvider,
            Provider<GlobalConfigRepository> balanceProvider,
            Provider<PaymentTransferTracker> navigatorProvider,
            Provider<Context> contextProvider) {

        // Same as calling the constructor, with the result typed as the Factory interface.
        return new DomesticSelectFromPresenterFactory(
                membersInjector,
                executorProvider,
                inputProvider,
                paymentsServiceProvider,
                accountProvider,
                balanceProvider,
                navigatorProvider,
                contextProvider);
    }
}
