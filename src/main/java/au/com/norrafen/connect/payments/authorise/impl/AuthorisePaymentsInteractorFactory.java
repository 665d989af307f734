package au.com.norrafen.connect.payments.authorise.impl;

import au.com.norrafen.connect.analytics.BillPaymentTracker;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Builds an AuthorisePaymentsPresenter from nine providers. Nothing is cached here, so every get
 * or newInstance call constructs a new presenter and asks each provider again.
 */
public final class AuthorisePaymentsInteractorFactory implements Factory {
    private final MembersInjector<AuthorisePaymentsPresenter> membersInjector;
    private final Provider<ExecutorService> executorServiceProvider;
    private final Provider<ErrorEventPublisher> schedulerProvider;
    private final Provider<SoftTokenInteractor> softTokenInteractorProvider;
    private final Provider<PaymentsService> paymentsServiceProvider;
    private final Provider<Registry> resourcesProvider;
    private final Provider<ResourceProvider> errorMapperProvider;
    private final Provider<BillPaymentTracker> featureFlagsProvider;
    private final Provider<PinMangler> pinManglerProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise
     * a null provider is stored and fails with a NullPointerException on the first newInstance
     * call.
     */
    public AuthorisePaymentsInteractorFactory(MembersInjector<AuthorisePaymentsPresenter> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> schedulerProvider, Provider<SoftTokenInteractor> softTokenInteractorProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<Registry> resourcesProvider, Provider<ResourceProvider> errorMapperProvider, Provider<BillPaymentTracker> featureFlagsProvider, Provider<PinMangler> pinManglerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert softTokenInteractorProvider != null;
        this.softTokenInteractorProvider = softTokenInteractorProvider;
        assert paymentsServiceProvider != null;
        this.paymentsServiceProvider = paymentsServiceProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert errorMapperProvider != null;
        this.errorMapperProvider = errorMapperProvider;
        assert featureFlagsProvider != null;
        this.featureFlagsProvider = featureFlagsProvider;
        assert pinManglerProvider != null;
        this.pinManglerProvider = pinManglerProvider;
    }

    /**
     * All constructor arguments are taken from their providers before the presenter exists. Member
     * injection then runs on the finished object, so fields it sets are not available inside the
     * presenter's constructor.
     */
    public AuthorisePaymentsPresenter newInstance() {
        AuthorisePaymentsPresenter instance = new AuthorisePaymentsPresenter(executorServiceProvider.get(), schedulerProvider.get(), softTokenInteractorProvider.get(), paymentsServiceProvider.get(), resourcesProvider.get(), errorMapperProvider.get(), featureFlagsProvider.get(), pinManglerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that returns the factory typed as Factory<AuthorisePaymentsPresenter>,
     * the same object the constructor would give.
     */
    public static Factory<AuthorisePaymentsPresenter> create(MembersInjector<AuthorisePaymentsPresenter> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> schedulerProvider, Provider<SoftTokenInteractor> softTokenInteractorProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<Registry> resourcesProvider, Provider<ResourceProvider> errorMapperProvider, Provider<BillPaymentTracker> featureFlagsProvider, Provider<PinMangler> pinManglerProvider) {
        return new AuthorisePaymentsInteractorFactory(membersInjector, executorServiceProvider, schedulerProvider, softTokenInteractorProvider, paymentsServiceProvider, resourcesProvider, errorMapperProvider, featureFlagsProvider, pinManglerProvider);
    }

}
