/*
 * A Dagger Factory that builds PaymentsRegisterPresenter instances. It holds one Provider for each
 * constructor argument, plus a MembersInjector. Every get() asks each provider for an instance,
 * constructs a new presenter and then runs member injection on it. The static create method wraps
 * the constructor and returns the result as the Factory interface type.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentListLoader;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentPager;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import java.util.concurrent.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentsRegisterPresenterFactory
        implements Factory<PaymentsRegisterPresenter> {

    /**
     * Applied after the constructor, so members it injects cannot be used inside the presenter's
     * constructor.
     */
    private final MembersInjector<PaymentsRegisterPresenter> membersInjector;

    private final Provider<ExecutorService> serviceProvider;

    private final Provider<ErrorEventPublisher> eventPublisherProvider;

    private final Provider<PaymentPager> pagerProvider;

    private final Provider<PaymentListLoader> listLoaderProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<IdentityService> identityServiceProvider;

    private final Provider<PaymentRegisterTracker> trackerProvider;

    /**
     * The asserts run only when JVM assertions are enabled. Without them, a null provider is
     * accepted here and fails later, when get() dereferences it.
     */
    public PaymentsRegisterPresenterFactory(
            final MembersInjector<PaymentsRegisterPresenter> membersInjector,
            final Provider<ExecutorService> serviceProvider,
            final Provider<ErrorEventPublisher> eventPublisherProvider,
            final Provider<PaymentPager> pagerProvider,
            final Provider<PaymentListLoader> listLoaderProvider,
            final Provider<Configuration> configurationProvider,
            final Provider<IdentityService> identityServiceProvider,
            final Provider<PaymentRegisterTracker> trackerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert eventPublisherProvider != null;
        this.eventPublisherProvider = eventPublisherProvider;
        assert pagerProvider != null;
        this.pagerProvider = pagerProvider;
        assert listLoaderProvider != null;
        this.listLoaderProvider = listLoaderProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert identityServiceProvider != null;
        this.identityServiceProvider = identityServiceProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Builds a new presenter on every call, because this class caches no instance.
     */
    @Override
    public PaymentsRegisterPresenter get() {
        return createPresenter();
    }

    /**
     * The providers are asked in the order of the presenter's constructor parameters. Member
     * injection runs once construction has finished.
     */
    public PaymentsRegisterPresenter createPresenter() {
        PaymentsRegisterPresenter presenter = new PaymentsRegisterPresenter(this.serviceProvider.get(),
                this.eventPublisherProvider.get(),
                this.pagerProvider.get(),
                this.listLoaderProvider.get(),
                this.configurationProvider.get(),
                this.identityServiceProvider.get(),
                this.trackerProvider.get());
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Static entry point that only wraps the constructor, exposing the result as the Factory
     * interface.
     */
    public static Factory<PaymentsRegisterPresenter> create(
            final MembersInjector<PaymentsRegisterPresenter> membersInjector,
            final Provider<ExecutorService> serviceProvider,
            final Provider<ErrorEventPublisher> eventPublisherProvider,
            final Provider<PaymentPager> pagerProvider,
            final Provider<PaymentListLoader> listLoaderProvider,
            final Provider<Configuration> configurationProvider,
            final Provider<IdentityService> identityServiceProvider,
            final Provider<PaymentRegisterTracker> trackerProvider) {
        return new PaymentsRegisterPresenterFactory(
                membersInjector,
                serviceProvider,
                eventPublisherProvider,
                pagerProvider,
                listLoaderProvider,
                configurationProvider,
                identityServiceProvider,
                trackerProvider);
    }
}
