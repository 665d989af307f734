/*
 * Creates BusinessNumberPayeePresenter objects for Dagger from seven providers plus a members
 * injector. On each get call it pulls a value from every provider, calls the presenter's
 * constructor in its parameter order and then runs field injection on the result. Nothing is
 * cached, so every call yields a new presenter. The static create method is a shorthand for the
 * constructor.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BusinessNumberPayeePresenterFactory implements Factory<BusinessNumberPayeePresenter> {

    private final Provider<ExecutorService> executorProvider;

    private final Provider<ErrorEventPublisher> errorPublisherProvider;

    private final Provider<PermissionCache> permissionCacheProvider;

    private final Provider<PaymentsService> paymentsServiceProvider;

    private final Provider<NetworkClient> networkClientProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<PayAnyoneTracker> payAnyoneTrackerProvider;


    /**
     * Runs after construction to fill any injected fields that the constructor does not set.
     */
    private final MembersInjector<BusinessNumberPayeePresenter> membersInjector;

    public BusinessNumberPayeePresenterFactory(MembersInjector<BusinessNumberPayeePresenter> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> errorPublisherProvider,
                                               Provider<PermissionCache> permissionCacheProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<NetworkClient> networkClientProvider, Provider<ResourceProvider> resourceProvider, Provider<PayAnyoneTracker> payAnyoneTrackerProvider) {

        // These asserts run only when the JVM has assertions enabled; without them a null provider
        // is stored and fails later, inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;

        assert executorProvider != null;
        this.executorProvider = executorProvider;

        assert errorPublisherProvider != null;
        this.errorPublisherProvider = errorPublisherProvider;

        assert permissionCacheProvider != null;
        this.permissionCacheProvider = permissionCacheProvider;

        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;

        assert networkClientProvider != null;
        this.networkClientProvider = networkClientProvider;

        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;

        assert payAnyoneTrackerProvider != null;
        this.payAnyoneTrackerProvider = payAnyoneTrackerProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BusinessNumberPayeePresenter get() {
        // Arguments follow the presenter constructor's parameter order, and each provider's get
        // runs anew, so the presenter receives whatever instances those providers hand out at that
        // moment.
        BusinessNumberPayeePresenter instance = new BusinessNumberPayeePresenter(executorProvider.get(), errorPublisherProvider.get(), permissionCacheProvider.get(), paymentsServiceProvider.get(), networkClientProvider.get(), resourceProvider.get(), payAnyoneTrackerProvider.get());
        // Field injection happens only after the constructor returns, so constructor code cannot
        // rely on injected fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static shorthand for the constructor, taking the same argument order and returning the
     * Factory interface.
     */
    public static Factory<BusinessNumberPayeePresenter> create(MembersInjector<BusinessNumberPayeePresenter> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> errorPublisherProvider,
                                                               Provider<PermissionCache> permissionCacheProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<NetworkClient> networkClientProvider, Provider<ResourceProvider> resourceProvider, Provider<PayAnyoneTracker> payAnyoneTrackerProvider) {

        return new BusinessNumberPayeePresenterFactory(membersInjector, executorProvider, errorPublisherProvider, permissionCacheProvider, paymentsServiceProvider, networkClientProvider, resourceProvider, payAnyoneTrackerProvider);
    }
}
