/*
 * Builds the object graph for the accounts screen. build requires an AppComponent and always
 * supplies a default AccountsModule, and initialize turns the two into a chain of providers.
 * Application-wide services are fetched from the AppComponent on each request, and the module
 * supplies formatters, balance stores and a request queue. Factory classes combine these into
 * balance loaders, then an AccountsPresenter, then the AccountsController. Four providers are
 * scoped, so two stores, one queue and one presenter are shared for the component's lifetime, and
 * fragments are filled by member injectors that first set their inherited BaseMvpFragment fields.
 */
package au.com.norrafen.connect.accounts.di;

import androidx.fragment.app.Fragment;
import dagger.internal.ScopedProvider;
import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.impl.AccountBalanceLoader;
import au.com.norrafen.connect.accounts.impl.AccountBalanceLoaderFactory;
import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.accounts.impl.AccountsFactory;
import au.com.norrafen.connect.accounts.impl.AccountsFilter;
import au.com.norrafen.connect.accounts.impl.AccountsFragment;
import au.com.norrafen.connect.accounts.impl.AccountsFragmentMembersInjector;
import au.com.norrafen.connect.accounts.impl.AccountsFragmentV2;
import au.com.norrafen.connect.accounts.impl.AccountsFragmentV2MembersInjector;
import au.com.norrafen.connect.accounts.impl.AccountsPresenter;
import au.com.norrafen.connect.accounts.impl.DisclaimerFormatter;
import au.com.norrafen.connect.accounts.impl.EndOfDayBalanceLoader;
import au.com.norrafen.connect.accounts.impl.EndOfDayBalanceLoaderFactory;
import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerAccountsComponent implements AccountsComponent {
    /**
     * Each provider field is assigned once, in initialize, and is then read by later providers or
     * by the public methods. The generic type, not the field name, says what it supplies:
     * settingsProvider, for example, yields the app's ObjectRegistryContract.
     */
    private Provider<ObjectRegistryContract> settingsProvider;

    private Provider<AccessibilityAnnouncer> utilProvider;

    /**
     * Injects the fields declared on BaseMvpFragment. Both fragment injectors below are built on
     * top of it, so the inherited fields of each fragment are set by this one shared injector.
     */
    private MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>> accountsEngineProvider;

    private MembersInjector<AccountsFragment> accountsFragmentInjector;

    private MembersInjector<AccountsFragmentV2> accountsFragmentV2Injector;

    private Provider<ExecutorService> executorServiceProvider;

    private Provider<Bus> eventBusProvider;

    private Provider<Executor> executorProvider;

    private Provider<ErrorEventPublisher> schedulerProvider;

    private Provider<IdentityService> identityServiceProvider;

    private Provider<AccountsService> accountsServiceProvider;

    private Provider<SessionManager> resourcesProvider;

    private Provider<AndroidResources> preferencesProvider;

    private Provider<AccountViewFormatter> accountsRepositoryProvider;

    private Provider<DisclaimerFormatter> accountsMapperProvider;

    private Provider<AccountsFilter> accountsPresenterFactory;

    /**
     * This store and accountsLocalProvider have the same type but come from separate module
     * methods and separate scoped caches. They are therefore two distinct instances, not one.
     */
    private Provider<AccountsContract.AccountBalanceStore> accountsDataSourceProvider;

    /**
     * Pending balance requests are queued here. The queue is scoped, so every AccountBalanceLoader
     * this component builds works against the same queue.
     */
    private Provider<Queue<AccountBalanceLoader.BalanceRequest>> pendingActionsProvider;

    private Provider<AccountBalanceLoader> accountsRemoteProvider;

    private Provider<AccountsContract.AccountBalanceStore> accountsLocalProvider;

    private Provider<EndOfDayBalanceLoader> accountsInteractorProvider;

    private Provider<PermissionCache> networkMonitorProvider;

    private Provider<GlobalConfigRepository> analyticsProvider;

    private Provider<Configuration> configurationProvider;

    private Provider<CrashReporter> appInfoProvider;

    private Provider<AccountSummaryTracker> connectSessionProvider;

    private Provider<FeatureToggles> featureTogglesProvider;

    /**
     * Scoped, so a single AccountsPresenter serves every caller of this component.
     */
    private Provider<AccountsPresenter> accountsViewModelFactoryProvider;

    private Provider<Registry> stringsProvider;

    private Provider<AccountsContract.AccountsController> presenterProvider;

    /**
     * Only Builder.build calls this, after it has checked applicationComponent. The assert runs
     * only when assertions are enabled, so build is the real null guard.
     */
    private DaggerAccountsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers: set applicationComponent on the returned Builder, then call build.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Assignment order matters. Each factory keeps the provider references it is given at
     * creation, so a provider must be assigned before any factory that takes it. A field still
     * null at that point would be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each anonymous Factory copies applicationComponent from the builder when it is created,
        // so later changes to the builder have no effect. get() calls the AppComponent again on
        // every request and caches nothing, so the instance's lifetime is whatever the
        // AppComponent gives. A null result throws NullPointerException on that get() call, not at
        // build time.
        this.executorServiceProvider = new Factory<ExecutorService>() {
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

        this.eventBusProvider = new Factory<Bus>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public Bus get() {
                Bus provided = applicationComponent.getBus();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.executorProvider = new Factory<Executor>() {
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

        // Created only after eventBusProvider and executorProvider are set, because the factory
        // stores both provider references. Its get() depends on them.
        this.schedulerProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

        this.identityServiceProvider = new Factory<IdentityService>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public IdentityService get() {
                IdentityService provided = applicationComponent.getIdentityService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.accountsServiceProvider = new Factory<AccountsService>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AccountsService get() {
                AccountsService provided = applicationComponent.getAccountsService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.resourcesProvider = new Factory<SessionManager>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public SessionManager get() {
                SessionManager provided = applicationComponent.getSessionManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.preferencesProvider = new Factory<AndroidResources>() {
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

        // Both formatters are built from the same AndroidResources provider, which asks the
        // AppComponent afresh on each get().
        this.accountsRepositoryProvider =
                ProvideAccountRepositoryFactory.create(builder.module, preferencesProvider);

        this.accountsMapperProvider =
                ProvideBalanceRepositoryFactory.create(builder.module, preferencesProvider);

        // The AccountsFilter is derived from the AccountsService that the AppComponent supplies.
        this.accountsPresenterFactory =
                ProvideAccountsApiFactory.create(builder.module, accountsServiceProvider);

        // ScopedProvider keeps the first result of get() and returns it on every later call.
        // AccountBalanceLoader and AccountsFactory therefore see the same AccountBalanceStore.
        this.accountsDataSourceProvider =
                ScopedProvider.create(ProvideBalanceStoreFactory.create(builder.module));

        // Scoped, so one queue lives as long as this component.
        this.pendingActionsProvider =
                ScopedProvider.create(ProvideQueueFactory.create(builder.module));

        // Not wrapped in ScopedProvider, so nothing here caches the loader. The store, queue and
        // error publisher it is given are nevertheless the shared instances above.
        this.accountsRemoteProvider =
                AccountBalanceLoaderFactory.create(
                        accountsServiceProvider,
                        executorServiceProvider,
                        accountsDataSourceProvider,
                        pendingActionsProvider,
                        schedulerProvider);

        // A second, separately cached store. EndOfDayBalanceLoader reads and writes this one
        // rather than the store used by AccountBalanceLoader.
        this.accountsLocalProvider =
                ScopedProvider.create(ProvideBalanceStoreV2Factory.create(builder.module));

        // Like AccountBalanceLoader, except that it takes the second store and no request queue.
        this.accountsInteractorProvider =
                EndOfDayBalanceLoaderFactory.create(
                        accountsServiceProvider, executorServiceProvider, accountsLocalProvider, schedulerProvider);

        this.networkMonitorProvider = new Factory<PermissionCache>() {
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

        this.analyticsProvider = new Factory<GlobalConfigRepository>() {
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

        this.configurationProvider = new Factory<Configuration>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public Configuration get() {
                Configuration provided = applicationComponent.getConfiguration();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.appInfoProvider = new Factory<CrashReporter>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public CrashReporter get() {
                CrashReporter provided = applicationComponent.getCrashReporter();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.connectSessionProvider = new Factory<AccountSummaryTracker>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AccountSummaryTracker get() {
                AccountSummaryTracker provided = applicationComponent.getAccountSummaryTracker();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.featureTogglesProvider = new Factory<FeatureToggles>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public FeatureToggles get() {
                FeatureToggles provided = applicationComponent.getFeatureToggles();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Scoped, so the large dependency set is resolved once, on the first get(). Every later
        // getAccountsController call reuses that presenter. The noOp members injector means the
        // presenter receives everything through its constructor and gets no field injection
        // afterwards.
        this.accountsViewModelFactoryProvider =
                ScopedProvider.create(
                        AccountsFactory.create(
                                MembersInjectors.<AccountsPresenter>noOp(),
                                executorServiceProvider,
                                schedulerProvider,
                                identityServiceProvider,
                                accountsServiceProvider,
                                resourcesProvider,
                                accountsRepositoryProvider,
                                accountsMapperProvider,
                                accountsPresenterFactory,
                                accountsRemoteProvider,
                                accountsInteractorProvider,
                                networkMonitorProvider,
                                analyticsProvider,
                                accountsDataSourceProvider,
                                accountsLocalProvider,
                                configurationProvider,
                                appInfoProvider,
                                connectSessionProvider,
                                featureTogglesProvider));

        this.stringsProvider = new Factory<Registry>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public Registry get() {
                Registry provided = applicationComponent.getRegistry();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Not scoped, so each get() goes through the module's provide method again. The
        // AccountsPresenter it receives is still the single scoped instance, and the Registry is
        // fetched from the AppComponent each time.
        this.presenterProvider =
                ProvideAccountsControllerFactory.create(
                        builder.module, accountsViewModelFactoryProvider, stringsProvider);

        this.settingsProvider = new Factory<ObjectRegistryContract>() {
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

        this.utilProvider = new Factory<AccessibilityAnnouncer>() {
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

        // MembersInjectors.noOp() stands in for the Fragment superclass, which has nothing to
        // inject. The injector sets the object registry, accessibility announcer, page tracker and
        // executor on BaseMvpFragment.
        this.accountsEngineProvider =
                BaseMvpFragmentMembersInjector.create(
                        MembersInjectors.<Fragment>noOp(),
                        settingsProvider,
                        utilProvider,
                        PageTrackerProvider.instance(),
                        executorProvider);

        // The base injector is passed first so the inherited fields are set along with the
        // fragment's own resources and announcer fields.
        this.accountsFragmentInjector =
                AccountsFragmentMembersInjector.create(accountsEngineProvider, preferencesProvider, utilProvider);

        // Same dependencies as the AccountsFragment injector, applied to AccountsFragmentV2.
        this.accountsFragmentV2Injector =
                AccountsFragmentV2MembersInjector.create(accountsEngineProvider, preferencesProvider, utilProvider);
    }

    /**
     * Each call runs presenterProvider.get(). Repeated calls therefore all pass the module the
     * same scoped presenter.
     */
    @Override
    public AccountsContract.AccountsController getAccountsController() {
        return presenterProvider.get();
    }

    /**
     * Must run before the fragment uses any injected field. Until it does, both the base and the
     * fragment's own fields stay unset.
     */
    @Override
    public void injectFragment(AccountsFragment fragment) {
        accountsFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void injectFragmentV2(AccountsFragmentV2 fragment) {
        // Same as injectFragment, but for the V2 fragment.
        accountsFragmentV2Injector.injectMembers(fragment);
    }

    /**
     * The only way to create the component. Its private constructor is reachable only through
     * newBuilder.
     */
    public static final class Builder {
        private AccountsModule module;

        private AppComponent applicationComponent;

        private Builder() {
        }

        /**
         * No setter for module exists here, so module is always a fresh AccountsModule. Calling
         * build without applicationComponent throws IllegalStateException. Each build call creates
         * an independent component with its own scoped instances.
         */
        public AccountsComponent build() {
            if (module == null) {
                this.module = new AccountsModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerAccountsComponent(this);
        }

        /**
         * A null argument is rejected at this call rather than at build. If this is called twice,
         * the last value wins.
         */
        public Builder applicationComponent(AppComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
