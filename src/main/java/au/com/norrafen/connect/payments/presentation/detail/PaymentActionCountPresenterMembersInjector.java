/*
 * Sets the dependency fields of a PaymentActionCountPresenter from Dagger providers. injectMembers
 * runs the ConfiguredPresenter injector first and then reads one value from each of the five
 * providers into the presenter's fields. It calls get() on every provider each time it runs.
 * Provider names differ from the fields they fill: connectivityProvider sets networkMonitor and
 * preferencesProvider sets preferences. Whether two presenters share an instance depends on the
 * scope of each provider.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentActionCountPresenter.PaymentActionCountRouter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentActionCountPresenter.PaymentActionCountView;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PaymentActionCountPresenterMembersInjector implements MembersInjector<PaymentActionCountPresenter> {
    /**
     * Injects the fields declared in the ConfiguredPresenter base class.
     */
    private final MembersInjector<ConfiguredPresenter<PaymentActionCountView, PaymentActionCountRouter>> superMembersInjector;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<PaymentsService> paymentsServiceProvider;
    private final Provider<PermissionCache> connectivityProvider;
    private final Provider<ErrorEventPublisher> errorHandlerProvider;
    private final Provider<AndroidResources> preferencesProvider;

    public PaymentActionCountPresenterMembersInjector(MembersInjector<ConfiguredPresenter<PaymentActionCountView, PaymentActionCountRouter>> superMembersInjector, Provider<ExecutorService> executorProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<PermissionCache> connectivityProvider, Provider<ErrorEventPublisher> errorHandlerProvider, Provider<AndroidResources> preferencesProvider) {
        // These assertions run only with assertions enabled; otherwise a null provider fails
        // later, when injectMembers calls get() on it.
        assert superMembersInjector != null;
        this.superMembersInjector = superMembersInjector;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;
        assert connectivityProvider != null;
        this.connectivityProvider = connectivityProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(PaymentActionCountPresenter instance) {
        // This check runs regardless of assertion settings, so a null presenter always fails
        // before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are set before the presenter's own fields.
        superMembersInjector.injectMembers(instance);
        instance.executor = executorProvider.get();
        instance.paymentsService = paymentsServiceProvider.get();
        // This PermissionCache is the one loadPaymentActionCount checks before making any request.
        instance.networkMonitor = connectivityProvider.get();
        instance.errorHandler = errorHandlerProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    /**
     * Same as calling the constructor, so the assertions on each provider apply.
     */
    public static MembersInjector<PaymentActionCountPresenter> create(MembersInjector<ConfiguredPresenter<PaymentActionCountView, PaymentActionCountRouter>> superMembersInjector, Provider<ExecutorService> executorProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<PermissionCache> connectivityProvider, Provider<ErrorEventPublisher> errorHandlerProvider, Provider<AndroidResources> preferencesProvider) {
        return new PaymentActionCountPresenterMembersInjector(superMembersInjector, executorProvider, paymentsServiceProvider, connectivityProvider, errorHandlerProvider, preferencesProvider);
    }

    /**
     * Alias for injectMembers, with the same null check.
     */
    public void injectPresenter(PaymentActionCountPresenter presenter) {
        injectMembers(presenter);
    }
}
