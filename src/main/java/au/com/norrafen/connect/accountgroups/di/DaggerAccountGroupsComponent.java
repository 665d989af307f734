/*
 * Wires the account-group screen's object graph from an AppComponent passed in through the
 * Builder. initialize builds a chain of providers in dependency order. Plain factories fetch
 * shared services from the AppComponent on every get(), an error publisher is built from the bus
 * and executor, a single cached AccountGroupsPresenter is built from those, and an unscoped
 * provider wraps that presenter through the module on each request. getPresenter reads from that
 * last provider, while inject runs a chain of member injectors that fills the fields
 * AccountGroupsActivity inherits from MvpActivity and BaseActivity. build() must succeed before
 * either method can be used.
 */
package au.com.norrafen.connect.accountgroups.di;

import dagger.internal.ScopedProvider;
import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsActivity;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsPresenter;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsPresenterFactory;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerAccountGroupsComponent implements AccountGroupsComponent {
    private Provider<ExecutorService> executorServiceProvider;
    private Provider<com.squareup.otto.Bus> eventBusProvider;
    private Provider<Executor> executorProvider;
    private Provider<ErrorEventPublisher> errorEventPublisherProvider;
    private Provider<AccountsService> accountsServiceProvider;
    /**
     * Despite its name, this holds the concrete AccountGroupsPresenter; it is wrapped in
     * ScopedProvider, so every get() on this component returns the same instance.
     */
    private Provider<AccountGroupsPresenter> accountGroupsControllerProvider;
    /**
     * Unscoped: each get() produces a fresh AccountGroupsController around the one cached
     * AccountGroupsPresenter.
     */
    private Provider<AccountGroupDefaults.AccountGroupsPresenter> accountGroupsPresenterProvider;
    private Provider<MemoryTrimState> memoryTrimStateProvider;
    private Provider<AccessibilityManager> accessibilityManagerProvider;
    private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    private Provider<KeyboardHelper> keyboardHelperProvider;
    /**
     * Supplies AndroidResources, and is handed to BaseActivityMembersInjector in the
     * AndroidResources parameter position.
     */
    private Provider<AndroidResources> navigationHelperProvider;
    private MembersInjector<BaseActivity> baseActivityInjector;
    private Provider<ObjectRegistryContract> objectRegistryProvider;
    /**
     * Typed with the screen's presenter, model and component so the injector chain matches the
     * type parameters of MvpActivity and IdleTimeoutActivity.
     */
    private MembersInjector<MvpActivity<AccountGroupDefaults.AccountGroupsPresenter, AccountGroupDefaults.AccountGroupsModel, AccountGroupsComponent>> mvpActivityInjector;
    private MembersInjector<IdleTimeoutActivity<AccountGroupDefaults.AccountGroupsPresenter, AccountGroupDefaults.AccountGroupsModel, AccountGroupsComponent>> idleTimeoutActivityInjector;
    private MembersInjector<AccountGroupsActivity> accountGroupsActivityInjector;

    /**
     * Only reachable through Builder.build(), which has already checked that the AppComponent is
     * set; the assert is evaluated only when the JVM runs with assertions enabled.
     */
    private DaggerAccountGroupsComponent(Builder builder) {
        assert (builder != null);

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each provider is passed by its current field value into later factories, so
     * it must be assigned before any of them uses it, or null would be captured. For example,
     * errorEventPublisherProvider must follow eventBusProvider and executorProvider, and
     * accountGroupsControllerProvider must follow accountsServiceProvider.
     */
    private void initialize(final Builder builder) {
        this.executorServiceProvider = new Factory<ExecutorService>() {
            // The AppComponent is captured once, when the factory is created. Nothing is cached,
            // so the AppComponent is queried again on every get().
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public ExecutorService get() {
                ExecutorService executorService = this.appComponent.getExecutorService();
                if (executorService == null) {
                    // A null from the AppComponent fails here rather than being injected; each
                    // anonymous factory in this method applies the same check.
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executorService;
            }
        };

        // The bus is used only to build the error event publisher below.
        this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public com.squareup.otto.Bus get() {
                com.squareup.otto.Bus eventBus = this.appComponent.getBus();
                if (eventBus == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return eventBus;
            }
        };

        // The plain Executor is shared by the error publisher and MvpActivity's injected fields,
        // whereas the presenter factory receives the ExecutorService.
        this.executorProvider = new Factory<Executor>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public Executor get() {
                Executor executor = this.appComponent.getExecutor();
                if (executor == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executor;
            }
        };

        // Built from the bus and executor providers, so it must come after both; it is then passed
        // to the presenter factory.
        this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

        this.accountsServiceProvider = new Factory<AccountsService>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public AccountsService get() {
                AccountsService accountsService = this.appComponent.getAccountsService();
                if (accountsService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return accountsService;
            }
        };

        // noOp() means no members are injected into the presenter after it is built; its other
        // inputs are the executor service, error publisher and accounts service providers.
        // ScopedProvider makes the first get() create the instance, and later calls reuse it for
        // this component's lifetime.
        this.accountGroupsControllerProvider = ScopedProvider.create(AccountGroupsPresenterFactory.create(
                MembersInjectors.noOp(),
                this.executorServiceProvider,
                this.errorEventPublisherProvider,
                this.accountsServiceProvider));

        // Uses the module from the builder, which build() defaults if none was set. For example,
        // two getPresenter() calls yield two distinct AccountGroupsController objects, and both
        // wrap the same cached AccountGroupsPresenter.
        this.accountGroupsPresenterProvider =
                PresenterFactory.create(builder.accountGroupsModule, this.accountGroupsControllerProvider);

        this.memoryTrimStateProvider = new Factory<MemoryTrimState>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public MemoryTrimState get() {
                MemoryTrimState memoryTrimState = this.appComponent.getMemoryTrimState();
                if (memoryTrimState == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return memoryTrimState;
            }
        };

        this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public AccessibilityManager get() {
                AccessibilityManager accessibilityManager = this.appComponent.getAccessibilityManager();
                if (accessibilityManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return accessibilityManager;
            }
        };

        this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public AccessibilityAnnouncer get() {
                AccessibilityAnnouncer accessibilityAnnouncer = this.appComponent.getAccessibilityAnnouncer();
                if (accessibilityAnnouncer == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return accessibilityAnnouncer;
            }
        };

        this.keyboardHelperProvider = new Factory<KeyboardHelper>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public KeyboardHelper get() {
                KeyboardHelper keyboardHelper = this.appComponent.getKeyboardHelper();
                if (keyboardHelper == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return keyboardHelper;
            }
        };

        this.navigationHelperProvider = new Factory<AndroidResources>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public AndroidResources get() {
                AndroidResources androidResources = this.appComponent.getAndroidResources();
                if (androidResources == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return androidResources;
            }
        };

        // noOp() is passed as the supertype injector, so nothing is injected above BaseActivity's
        // own fields. The page tracker comes from PageTrackerProvider.instance() rather than from
        // the AppComponent.
        this.baseActivityInjector = BaseActivityMembersInjector.create(
                MembersInjectors.noOp(),
                this.memoryTrimStateProvider,
                this.accessibilityManagerProvider,
                this.accessibilityAnnouncerProvider,
                this.navigationHelperProvider,
                this.keyboardHelperProvider,
                PageTrackerProvider.instance());

        // Only MvpActivity's injector uses the object registry; BaseActivity's does not receive
        // it.
        this.objectRegistryProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent appComponent = builder.connectApplicationComponent;

            public ObjectRegistryContract get() {
                ObjectRegistryContract objectRegistry = this.appComponent.getObjectRegistry();
                if (objectRegistry == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return objectRegistry;
            }
        };

        // Chains baseActivityInjector as its supertype injector, then fills MvpActivity's fields
        // from the object registry, executor and accessibility announcer providers.
        this.mvpActivityInjector = MvpActivity_MembersInjector.create(
                this.baseActivityInjector,
                this.objectRegistryProvider,
                this.executorProvider,
                this.accessibilityAnnouncerProvider);

        // IdleTimeoutActivity adds no injected fields here, so it simply delegates to the
        // MvpActivity injector.
        this.idleTimeoutActivityInjector = MembersInjectors.delegatingTo(this.mvpActivityInjector);

        // AccountGroupsActivity extends IdleTimeoutActivity without type arguments, so the
        // parameterized injector does not fit delegatingTo's signature; the raw cast lets it stand
        // in.
        this.accountGroupsActivityInjector = MembersInjectors.delegatingTo((MembersInjector) this.idleTimeoutActivityInjector);
    }

    @Override
    public AccountGroupDefaults.AccountGroupsPresenter getPresenter() {
        // Each call goes through the unscoped provider, so callers get a new controller each time
        // but the same underlying presenter.
        return this.accountGroupsPresenterProvider.get();
    }

    @Override
    public void inject(AccountGroupsActivity accountGroupsActivity) {
        // Only fields declared in MvpActivity and BaseActivity are set here; mRecyclerView is
        // filled by AccountGroupsActivity_ViewBinding instead.
        this.accountGroupsActivityInjector.injectMembers(accountGroupsActivity);
    }

    /**
     * Collects the module and the AppComponent. The module is optional and defaulted, and the
     * AppComponent is required.
     */
    public static final class Builder {
        private AccountGroupsPresenterModule accountGroupsModule;
        private AppComponent connectApplicationComponent;

        private Builder() {}

        /**
         * The module is defaulted first, but a missing AppComponent still throws
         * IllegalStateException, and no component is created.
         */
        public AccountGroupsComponent build() {
            if (this.accountGroupsModule == null) {
                this.accountGroupsModule = new AccountGroupsPresenterModule();
            }
            if (this.connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerAccountGroupsComponent(this);
        }

        /**
         * Rejects null immediately, so an unset module can only come from never calling this
         * setter, and build() then supplies one.
         */
        public Builder accountGroupsModule(AccountGroupsPresenterModule accountGroupsModule) {
            if (accountGroupsModule == null) {
                throw new NullPointerException("accountGroupsModule");
            }
            this.accountGroupsModule = accountGroupsModule;
            return this;
        }

        /**
         * Rejects null immediately; a missing AppComponent is caught later by build().
         */
        public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.connectApplicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
