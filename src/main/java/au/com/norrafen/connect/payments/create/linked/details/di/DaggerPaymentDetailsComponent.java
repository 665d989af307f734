/*
 * Builds the object graph for the linked payment details screen by hand. initialize turns getters
 * on the app component into providers and wires them into the presenter, view model, presenter
 * factory and fragment injectors. The two public methods read from that graph. Services from the
 * app component flow into LinkedPaymentDetailsPresenter, which the module exposes as the view
 * model, and from there into a new impl PaymentDetailsPresenter. Providers are assigned in
 * dependency order, because each factory receives the provider fields as they are at that moment.
 * No provider in this class keeps a result.
 */
package au.com.norrafen.connect.payments.create.linked.details.di;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsViewModel;
import au.com.norrafen.connect.payments.create.linked.details.impl.EnterPaymentDetailsFragment;
import au.com.norrafen.connect.payments.create.linked.details.impl.EnterPaymentDetailsFragment_MembersInjector;
import au.com.norrafen.connect.payments.create.linked.details.impl.LinkedPaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.linked.details.impl.LinkedPaymentDetailsPresenterFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerPaymentDetailsComponent implements PaymentDetailsComponent {

    /**
     * Each provider field is assigned once in initialize, which the constructor calls, and is only
     * read afterwards.
     */
    private javax.inject.Provider<com.squareup.otto.Bus> eventBusProvider;

    private javax.inject.Provider<Executor> executorProvider;

    private javax.inject.Provider<PaymentsService> paymentsServiceProvider;

    private javax.inject.Provider<LinkedPaymentDetailsPresenter> presenterProvider;

    private javax.inject.Provider<ErrorEventPublisher> dispatcherProvider;

    private javax.inject.Provider<PaymentDetailsViewModel> viewModelProvider;

    private javax.inject.Provider<PaymentDetailsPresenter> presenterFactoryProvider;

    private javax.inject.Provider<PaymentTransferTracker> sessionProvider;

    private javax.inject.Provider<ObjectRegistryContract> appStateProvider;

    private javax.inject.Provider<AccessibilityAnnouncer> analyticsProvider;

    /**
     * Injector for the shared BaseMvpFragment fields, handed to the fragment's own injector.
     */
    private MembersInjector<BaseMvpFragment<PaymentDetailsPresenter, PaymentDetailsViewModel, PaymentDetailsComponent>>
            membersInjector;

    private MembersInjector<EnterPaymentDetailsFragment> fragmentMembersInjector;

    private javax.inject.Provider<ExecutorService> executorServiceProvider;

    private DaggerPaymentDetailsComponent(DaggerPaymentDetailsComponentBuilder builder) {
        // This check only runs when the JVM has assertions enabled. The constructor is private and
        // is called only from build(), which passes this.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Callers set the app component, optionally set the module, and then call build.
     */
    public static DaggerPaymentDetailsComponentBuilder builder() {
        return new DaggerPaymentDetailsComponentBuilder();
    }

    private void initialize(final DaggerPaymentDetailsComponentBuilder builder) {
        // Each app-component provider reads builder.connectApplicationComponent once, when it is
        // created, so later changes to the builder do not reach this component. It calls the
        // getter again on every get().
        this.paymentsServiceProvider = new dagger.internal.Factory<PaymentsService>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public PaymentsService get() {
                // get() just forwards to provide(). The factories keep no state beyond the
                // captured app component.
                return provide();
            }

            public PaymentsService provide() {
                PaymentsService paymentsService = appComponent.getPaymentsService();
                // A null from the app component fails here with NullPointerException at get()
                // time, not when the component is built.
                if (paymentsService == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return paymentsService;
            }
        };

        // The ExecutorService goes only to the presenter factory.
        this.executorServiceProvider = new dagger.internal.Factory<ExecutorService>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public ExecutorService get() {
                return provide();
            }

            public ExecutorService provide() {
                ExecutorService executorService = appComponent.getExecutorService();
                if (executorService == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return executorService;
            }
        };

        // Supplied by getBus on the app component. It feeds dispatcherProvider below.
        this.eventBusProvider = new dagger.internal.Factory<com.squareup.otto.Bus>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public com.squareup.otto.Bus get() {
                return provide();
            }

            public com.squareup.otto.Bus provide() {
                com.squareup.otto.Bus eventBus = appComponent.getBus();
                if (eventBus == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return eventBus;
            }
        };

        // This plain Executor is separate from the ExecutorService above. It feeds the error
        // publisher and the base fragment injector.
        this.executorProvider = new dagger.internal.Factory<Executor>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public Executor get() {
                return provide();
            }

            public Executor provide() {
                Executor executor = appComponent.getExecutor();
                if (executor == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return executor;
            }
        };

        // Must come after eventBusProvider and executorProvider are set, or the factory would
        // receive null fields.
        this.dispatcherProvider = ErrorEventPublisherFactory.create(
                        eventBusProvider, executorProvider);

        // Supplied by getPaymentTransferTracker on the app component.
        this.sessionProvider = new dagger.internal.Factory<PaymentTransferTracker>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public PaymentTransferTracker get() {
                return provide();
            }

            public PaymentTransferTracker provide() {
                PaymentTransferTracker paymentTransferTracker = appComponent.getPaymentTransferTracker();
                if (paymentTransferTracker == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return paymentTransferTracker;
            }
        };

        // The presenter factory gets a no-op supertype injector and the payments service, executor
        // service, error publisher and tracker providers, all assigned above.
        this.presenterProvider =
                LinkedPaymentDetailsPresenterFactory.newFactory(
                        dagger.internal.MembersInjectors.noOp(),
                        paymentsServiceProvider,
                        executorServiceProvider,
                        dispatcherProvider,
                        sessionProvider
                );

        // The module returns the presenter it is given, so the view model is the
        // LinkedPaymentDetailsPresenter that presenterProvider supplies.
        this.viewModelProvider = PaymentDetailsViewModelProvider.create(builder.paymentDetailsModule, presenterProvider);

        // Depends on viewModelProvider, so it is created last in this chain: presenter, then view
        // model, then this.
        this.presenterFactoryProvider = PaymentDetailsPresenterProvider.create(builder.paymentDetailsModule, viewModelProvider);

        // Supplies the ObjectRegistryContract from getObjectRegistry. Only the base fragment
        // injector uses it.
        this.appStateProvider = new dagger.internal.Factory<ObjectRegistryContract>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public ObjectRegistryContract get() {
                return provide();
            }

            public ObjectRegistryContract provide() {
                ObjectRegistryContract appStorage = appComponent.getObjectRegistry();
                if (appStorage == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return appStorage;
            }
        };

        // Supplied by getAccessibilityAnnouncer on the app component. It is used by both members injectors.
        this.analyticsProvider = new dagger.internal.Factory<AccessibilityAnnouncer>() {
            private final AppComponent appComponent =
                    builder.connectApplicationComponent;

            @Override
            public AccessibilityAnnouncer get() {
                return provide();
            }

            public AccessibilityAnnouncer provide() {
                AccessibilityAnnouncer accessibilityAnnouncer = appComponent.getAccessibilityAnnouncer();
                if (accessibilityAnnouncer == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return accessibilityAnnouncer;
            }
        };

        // The base injector takes the registry, the announcer, the PageTrackerProvider singleton
        // and the plain executor. Its supertype injector is a no-op.
        this.membersInjector = BaseMvpFragmentMembersInjector
                .create(
                        dagger.internal.MembersInjectors.noOp(),
                        appStateProvider,
                        analyticsProvider,
                        PageTrackerProvider.instance(),
                        executorProvider
                );

        // Chains on the base-class injector, so it must be built after membersInjector.
        this.fragmentMembersInjector = EnterPaymentDetailsFragment_MembersInjector
                .create(membersInjector, analyticsProvider);
    }

    @Override
    public void injectMembers(EnterPaymentDetailsFragment fragment) {
        // Fills the fragment's fields from the providers above. Any app-component getter that
        // returns null throws here.
        fragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public PaymentDetailsPresenter getPresenter() {
        // Each call runs presenterFactoryProvider, then viewModelProvider, then presenterProvider,
        // and the module then constructs a new PaymentDetailsPresenter, so two calls return two
        // distinct presenters.
        return presenterFactoryProvider.get();
    }

    /**
     * Collects the module and the app component. Only the app component is required.
     */
    public static final class DaggerPaymentDetailsComponentBuilder {
        private PaymentDetailsModule paymentDetailsModule;

        private AppComponent connectApplicationComponent;

        private DaggerPaymentDetailsComponentBuilder() {
        }

        public PaymentDetailsComponent build() {
            // A missing module is replaced with a default PaymentDetailsModule, while a missing
            // app component stops the build with IllegalStateException.
            if (paymentDetailsModule == null) {
                this.paymentDetailsModule = new PaymentDetailsModule();
            }
            if (connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            // Calling build again returns another component over the same module instance and app
            // component.
            return new DaggerPaymentDetailsComponent(this);
        }

        public DaggerPaymentDetailsComponentBuilder setPaymentDetailsModule(
                PaymentDetailsModule paymentDetailsModule) {
            // Both setters reject null straight away with NullPointerException and return the
            // builder for chaining.
            if (paymentDetailsModule == null) {
                throw new NullPointerException("enterPaymentDetailsModule");
            }
            this.paymentDetailsModule = paymentDetailsModule;
            return this;
        }

        public DaggerPaymentDetailsComponentBuilder setConnectApplicationComponent(
                AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            // A second call replaces the earlier app component.
            this.connectApplicationComponent = appComponent;
            return this;
        }
    }
}
