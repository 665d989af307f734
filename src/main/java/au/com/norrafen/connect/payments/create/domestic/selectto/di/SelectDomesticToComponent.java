/*
 * Wires the object graph for the domestic select-to screen from an AppComponent and a
 * SelectDomesticToModule. Builder.build validates those inputs, and the private constructor runs
 * initialize once. initialize assigns every provider field in dependency order: application
 * services first, then the ErrorEventPublisher, the SelectDomesticToPaymentAccountPresenter that
 * serves as View2, the CreateDomesticPaymentPresenter and the MethodPresenter, and last the
 * three-level fragment injector chain. After construction, getMethodPresenter builds a new
 * presenter per call and inject fills fields on a SelectDomesticToPaymentAccountFragment.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.di;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountFragment_MembersInjector;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountPresenter_Factory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class SelectDomesticToComponent implements Component {
    /**
     * Each Provider field is set once in initialize and is read by the factories created after it;
     * only the assignment order there matters, not the declaration order here.
     */
    private Provider<ExecutorService> executorService;
    private Provider<com.squareup.otto.Bus> dispatcher;
    private Provider<Executor> executor;
    private Provider<ErrorEventPublisher> schedulers;
    private Provider<PaymentsService> paymentsService;
    private Provider<NetworkClient> networkClient;
    private Provider<ResourceProvider> settings;
    private Provider<PermissionCache> analytics;
    private Provider<GlobalConfigRepository> config;
    private Provider<PayAnyoneTracker> accountRepository;
    private Provider<SelectDomesticToPaymentAccountPresenter> presenter;
    private Provider<SelectDomesticToContract.View2> view;
    private Provider<CreateDomesticPaymentPresenter> service;
    private Provider<SelectDomesticToContract.MethodPresenter> methodPresenter;
    private Provider<ObjectRegistryContract> preferences;
    private Provider<AccessibilityAnnouncer> resources;
    /**
     * These three injectors follow the fragment's class chain, from BaseMvpFragment to
     * SelectToPaymentAccountFragment to SelectDomesticToPaymentAccountFragment, and each is built
     * from the one before it.
     */
    private MembersInjector<BaseMvpFragment<SelectDomesticToContract.MethodPresenter, SelectDomesticToContract.View2, Component>> baseFragmentInjector;
    private MembersInjector<SelectToPaymentAccountFragment<SelectDomesticToContract.MethodPresenter, SelectDomesticToContract.View2, Component>> selectToFragmentInjector;
    private MembersInjector<SelectDomesticToPaymentAccountFragment> domesticFragmentInjector;

    private SelectDomesticToComponent(Builder builder) {
        // The constructor is private, so Builder.build is its only caller, and it always passes
        // its own builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each anonymous Factory below captures builder.applicationComponent when initialize runs
        // and queries it again on every get(). A null answer becomes a NullPointerException
        // instead of an injected null, and the same pattern repeats for every AppComponent-backed
        // provider.
        this.executorService = new Factory<ExecutorService>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ExecutorService get() {
                ExecutorService provided = applicationComponent.getExecutorService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.dispatcher = new Factory<com.squareup.otto.Bus>() {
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
        // Needs dispatcher and executor to be assigned first, because their current field values
        // are passed in; placing this line above them would hand over null fields. The resulting
        // ErrorEventPublisher provider is shared by the account presenter and by the service.
        this.schedulers = ErrorEventPublisherFactory.create(dispatcher, executor);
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
        this.networkClient = new Factory<NetworkClient>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public NetworkClient get() {
                NetworkClient provided = applicationComponent.getNetworkClient();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.settings = new Factory<ResourceProvider>() {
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
        this.analytics = new Factory<PermissionCache>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public PermissionCache get() {
                PermissionCache provided = applicationComponent.getPermissionCache();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.config = new Factory<GlobalConfigRepository>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public GlobalConfigRepository get() {
                GlobalConfigRepository provided = applicationComponent.getGlobalConfigRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.accountRepository = new Factory<PayAnyoneTracker>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public PayAnyoneTracker get() {
                PayAnyoneTracker provided = applicationComponent.getPayAnyoneTracker();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Takes the eight providers assigned above, in this order. The noOp members injector means
        // no fields are injected into the presenter after it is constructed.
        this.presenter =
                SelectDomesticToPaymentAccountPresenter_Factory.create(
                        MembersInjectors.<SelectDomesticToPaymentAccountPresenter>noOp(),
                        executorService,
                        schedulers,
                        paymentsService,
                        networkClient,
                        settings,
                        analytics,
                        config,
                        accountRepository);
        // View2 resolves to the SelectDomesticToPaymentAccountPresenter itself, because
        // SelectDomesticToModule.provideView returns its argument unchanged.
        this.view = SelectToViewFactory.create(builder.module, presenter);
        // Reuses the executorService, networkClient, schedulers and config providers of the
        // account presenter, but ServiceFactory builds a separate CreateDomesticPaymentPresenter
        // on each get().
        this.service = ServiceFactory.create(builder.module, executorService, networkClient, schedulers, config);
        // Must follow view and service, since PresenterFactory asserts that its providers are
        // non-null. One get() runs view.get(), then service.get(), then providePresenter, and
        // yields a new DomesticSelectToPresenter.
        this.methodPresenter = PresenterFactory.create(builder.module, view, service);
        // This provider and resources below are consumed only by the fragment injectors, never by
        // a presenter.
        this.preferences = new Factory<ObjectRegistryContract>() {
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
        this.resources = new Factory<AccessibilityAnnouncer>() {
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
        // The base level gets noOp for its supertype, then the ObjectRegistryContract and
        // AccessibilityAnnouncer providers, the shared PageTrackerProvider instance and the plain
        // Executor, in that order.
        this.baseFragmentInjector =
                BaseMvpFragmentMembersInjector.create(
                        MembersInjectors.noOp(),
                        preferences,
                        resources,
                        PageTrackerProvider.instance(),
                        executor);
        // delegatingTo forwards straight to the base injector, so nothing beyond the base fields
        // is injected at this level.
        this.selectToFragmentInjector = MembersInjectors.delegatingTo(baseFragmentInjector);
        // Runs the select-to chain for inherited fields and then sets the fragment's own members
        // from the AccessibilityAnnouncer provider, which the base level also receives.
        this.domesticFragmentInjector =
                SelectDomesticToPaymentAccountFragment_MembersInjector.create(
                        selectToFragmentInjector, resources);
    }

    @Override
    public SelectDomesticToContract.MethodPresenter getMethodPresenter() {
        return methodPresenter.get();
    }

    @Override
    public void inject(SelectDomesticToPaymentAccountFragment fragment) {
        domesticFragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        /**
         * module may stay null until build() supplies a default, but applicationComponent has no
         * default.
         */
        private SelectDomesticToModule module;
        private AppComponent applicationComponent;

        private Builder() {
        }

        public Component build() {
            // SelectDomesticToModule has only a no-argument constructor, so it can be defaulted
            // here; a missing AppComponent cannot be defaulted and fails with
            // IllegalStateException.
            if (module == null) {
                this.module = new SelectDomesticToModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new SelectDomesticToComponent(this);
        }

        public Builder setModule(SelectDomesticToModule module) {
            // Null is rejected here, so the error points at this setter rather than at a later
            // get().
            if (module == null) {
                throw new NullPointerException("selectDomesticToPaymentAccountModule");
            }
            this.module = module;
            return this;
        }

        /**
         * build() throws without this value, so this setter must be called before build().
         */
        public Builder setApplicationComponent(AppComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
