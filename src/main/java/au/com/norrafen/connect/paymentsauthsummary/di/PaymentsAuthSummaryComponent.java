/*
 * Builds the object graph for the payments authorisation summary screen from an AppComponent and a
 * SummaryModule. initialize wraps each AppComponent getter in a Factory that rejects null. It then
 * feeds those providers into the factories and member injectors for the error publisher, the
 * summary model, the two payment loaders and the presenter. getPresenter resolves the presenter
 * chain on demand, and injectMembers hands an activity to an injector layered over the MvpActivity
 * and BaseActivity injectors. Instances come only from SummaryComponentBuilder, which requires the
 * AppComponent and supplies a default module.
 */
package au.com.norrafen.connect.paymentsauthsummary.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader_Factory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader_MembersInjector;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenterFactory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenterMembersInjector;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryView;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivity;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivityMembersInjector;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryPresenter_Factory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PaymentsAuthSummaryComponent implements SummaryComponent {
    /**
     * Each provider and injector field is assigned once, in initialize, and is then read by the
     * factories built after it; none is reassigned later.
     */
    private Provider<ExecutorService> executorService;

    private Provider<com.squareup.otto.Bus> eventBus;

    private Provider<Executor> executor;

    /**
     * Holds the ErrorEventPublisher provider built from eventBus and executor; the summary model
     * and both payment loaders share it.
     */
    private Provider<ErrorEventPublisher> preferenceHelper;

    /**
     * Supplies the AppComponent's ResourceProvider to the summary model.
     */
    private Provider<ResourceProvider> errorHandler;

    /**
     * Supplies the AppComponent's PaymentListTracker; only the summary model uses it.
     */
    private Provider<PaymentListTracker> accountCache;

    /**
     * Builds the PaymentsAuthorisationSummaryPresenter, which summaryViewProvider then exposes as
     * the SummaryView.
     */
    private Provider<PaymentsAuthorisationSummaryPresenter> summaryModelProvider;

    private Provider<SummaryView> summaryViewProvider;

    private Provider<PaymentsService> paymentsService;

    /**
     * Member injector for PaymentInformationLoader, handed to PaymentInformationLoader_Factory.
     */
    private MembersInjector<PaymentInformationLoader> historyFetcherProvider;

    private Provider<PaymentInformationLoader> historyFetcher;

    /**
     * Member injector for PaymentHistoryPresenter, handed to PaymentHistoryPresenterFactory.
     */
    private MembersInjector<PaymentHistoryPresenter> detailsFetcherProvider;

    private Provider<PaymentHistoryPresenter> detailsFetcher;

    /**
     * Top of the presenter chain; getPresenter reads only this field.
     */
    private Provider<SummaryPresenter> presenterProvider;

    private Provider<MemoryTrimState> monitorProvider;

    private Provider<AccessibilityManager> accessibilityManager;

    /**
     * AccessibilityAnnouncer provider shared by three injectors: the BaseActivity one, the
     * MvpActivity one and the activity's own.
     */
    private Provider<AccessibilityAnnouncer> deviceInfo;

    /**
     * Supplies AndroidResources to the BaseActivity injector.
     */
    private Provider<AndroidResources> navigator;

    /**
     * Supplies KeyboardHelper to the BaseActivity injector.
     */
    private Provider<KeyboardHelper> baseInfo;

    private MembersInjector<BaseActivity> baseActivityInjector;

    /**
     * Supplies the ObjectRegistryContract to the MvpActivity injector.
     */
    private Provider<ObjectRegistryContract> contextProvider;

    private MembersInjector<MvpActivity<SummaryPresenter, SummaryView, SummaryComponent>> viewProvider;

    private MembersInjector<IdleTimeoutActivity<SummaryPresenter, SummaryView, SummaryComponent>> viewInjector;

    /**
     * Outermost injector; injectMembers forwards to it.
     */
    private MembersInjector<PaymentsAuthorisationSummaryActivity> activityMembersInjector;

    /**
     * Private, so instances come only from SummaryComponentBuilder.build, which has already
     * checked the AppComponent; the assert runs only when Java assertions are enabled.
     */
    private PaymentsAuthSummaryComponent(SummaryComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Callers must set the AppComponent on the returned builder before calling build.
     */
    public static SummaryComponentBuilder createBuilder() {
        return new SummaryComponentBuilder();
    }

    /**
     * The order of assignments matters: each factory receives the current value of the provider
     * fields it depends on. A provider must therefore be assigned before any line that passes it
     * on; moving the executor block below the ErrorEventPublisherFactory call, for example, would
     * hand that factory null.
     */
    private void initialize(final SummaryComponentBuilder builder) {

        // Each anonymous Factory copies builder.applicationComponent into its own final field when
        // it is created, and it calls the AppComponent getter afresh on every get.
        this.executorService = new Factory<ExecutorService>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ExecutorService get() {
                ExecutorService provided = applicationComponent.getExecutorService();
                // A null from the AppComponent fails here, at the first lookup, rather than when
                // the component is built.
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Supplies applicationComponent.getBus(); it is used only by
        // ErrorEventPublisherFactory below.
        this.eventBus = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public com.squareup.otto.Bus get() {
                com.squareup.otto.Bus provided = applicationComponent.getBus();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The error publisher and the MvpActivity injector share this executor.
        this.executor = new Factory<Executor>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public Executor get() {
                Executor provided = applicationComponent.getExecutor();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Placed after both the eventBus and executor blocks because create receives their current
        // values.
        this.preferenceHelper = ErrorEventPublisherFactory.create(eventBus, executor);

        this.errorHandler = new Factory<ResourceProvider>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ResourceProvider get() {
                ResourceProvider provided = applicationComponent.getResourceProvider();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.accountCache = new Factory<PaymentListTracker>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public PaymentListTracker get() {
                PaymentListTracker provided = applicationComponent.getPaymentListTracker();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The first argument is an injector that injects nothing; the rest follow create's
        // parameter order: executor service, error publisher, ResourceProvider and
        // PaymentListTracker.
        this.summaryModelProvider = PaymentsAuthorisationSummaryPresenter_Factory.create(
                MembersInjectors.noOp(),
                executorService,
                preferenceHelper,
                errorHandler,
                accountCache);

        // With the default SummaryModule, provideView returns the presenter object itself, so the
        // SummaryView given to the coordinator is a PaymentsAuthorisationSummaryPresenter.
        this.summaryViewProvider = SummaryViewFactory.create(builder.moduleInstance, summaryModelProvider);

        // PaymentsService feeds both payment loaders below.
        this.paymentsService = new Factory<PaymentsService>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public PaymentsService get() {
                PaymentsService provided = applicationComponent.getPaymentsService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The argument order differs from the PaymentHistoryPresenter injector below; each follows
        // its own create signature.
        this.historyFetcherProvider = PaymentInformationLoader_MembersInjector.create(
                paymentsService,
                executorService,
                preferenceHelper);

        // Holds PaymentInformationLoader; SummaryModule receives it as paymentService.
        this.historyFetcher = PaymentInformationLoader_Factory.create(historyFetcherProvider);

        this.detailsFetcherProvider = PaymentHistoryPresenterMembersInjector.create(
                executorService,
                paymentsService,
                preferenceHelper);

        this.detailsFetcher = PaymentHistoryPresenterFactory.create(detailsFetcherProvider);

        // Assembles the presenter from the module, the SummaryView, the PaymentInformationLoader
        // and the PaymentHistoryPresenter; with the default module, each get builds a new
        // PaymentsAuthorisationSummaryCoordinator.
        this.presenterProvider = SummaryPresenterFactory.create(builder.moduleInstance,
                summaryViewProvider,
                historyFetcher,
                detailsFetcher);

        // The providers from here on serve only activity injection, not the presenter chain.
        this.monitorProvider = new Factory<MemoryTrimState>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public MemoryTrimState get() {
                MemoryTrimState provided = applicationComponent.getMemoryTrimState();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.accessibilityManager = new Factory<AccessibilityManager>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AccessibilityManager get() {
                AccessibilityManager provided = applicationComponent.getAccessibilityManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.deviceInfo = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AccessibilityAnnouncer get() {
                AccessibilityAnnouncer provided = applicationComponent.getAccessibilityAnnouncer();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.navigator = new Factory<AndroidResources>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AndroidResources get() {
                AndroidResources provided = applicationComponent.getAndroidResources();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.baseInfo = new Factory<KeyboardHelper>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public KeyboardHelper get() {
                KeyboardHelper provided = applicationComponent.getKeyboardHelper();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The first argument is an injector that injects nothing; PageTrackerProvider.instance()
        // is the only dependency here not drawn from the AppComponent.
        this.baseActivityInjector = BaseActivityMembersInjector.create(
                MembersInjectors.noOp(),
                monitorProvider,
                accessibilityManager,
                deviceInfo,
                navigator,
                baseInfo,
                PageTrackerProvider.instance());

        this.contextProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ObjectRegistryContract get() {
                ObjectRegistryContract provided = applicationComponent.getObjectRegistry();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Layers MvpActivity injection on the BaseActivity injector, adding the object registry,
        // the executor and the announcer.
        this.viewProvider = MvpActivity_MembersInjector.create(
                baseActivityInjector,
                contextProvider,
                executor,
                deviceInfo);

        // delegatingTo reuses the MvpActivity injector typed for IdleTimeoutActivity, so that
        // level runs exactly the same injection.
        this.viewInjector = MembersInjectors.delegatingTo(viewProvider);

        // Builds on the IdleTimeoutActivity injector and takes the announcer provider a third
        // time.
        this.activityMembersInjector = PaymentsAuthorisationSummaryActivityMembersInjector.create(
                viewInjector,
                deviceInfo);
    }

    /**
     * Resolves the whole presenter chain on each call; with the default module, two calls return
     * two different coordinators.
     */
    @Override
    public SummaryPresenter getPresenter() {
        return presenterProvider.get();
    }

    /**
     * Each call re-reads every provider, so app-level objects are fetched when the activity is
     * injected, not when the component is built.
     */
    @Override
    public void injectMembers(PaymentsAuthorisationSummaryActivity activity) {
        this.activityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the module and the AppComponent; both setters reject null at once.
     */
    public static final class SummaryComponentBuilder {
        private SummaryModule moduleInstance;

        private AppComponent applicationComponent;

        private SummaryComponentBuilder() {
        }

        /**
         * The module falls back to a new SummaryModule, but the AppComponent is mandatory:
         * createBuilder().build() with no setter calls throws IllegalStateException.
         */
        public SummaryComponent build() {
            if (moduleInstance == null) {
                this.moduleInstance = new SummaryModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            // initialize reads both builder fields during construction, so setting them on the
            // builder afterwards has no effect on this component.
            return new PaymentsAuthSummaryComponent(this);
        }


        /**
         * Optional; returns this for chaining.
         */
        public SummaryComponentBuilder setModule(SummaryModule paymentsAuthorisationSummaryModule) {
            if (paymentsAuthorisationSummaryModule == null) {
                throw new NullPointerException("paymentsAuthorisationSummaryModule");
            }
            this.moduleInstance = paymentsAuthorisationSummaryModule;
            return this;
        }

        /**
         * Required before build. A null argument throws NullPointerException here, while a missing
         * call surfaces later as IllegalStateException in build.
         */
        public SummaryComponentBuilder setApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
