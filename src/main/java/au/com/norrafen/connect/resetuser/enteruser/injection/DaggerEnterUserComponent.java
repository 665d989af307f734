/*
 * Builds the enter-user object graph from an AppComponent and an EnterUserModule. Each app-level
 * dependency comes from a provider that calls the matching AppComponent getter on every get and
 * throws NullPointerException on a null result. One chain feeds those services into
 * OtpChallengeModel, which the module hands out as the view model, which in turn backs a new
 * EnterUserPresenter on each presenter() call; a second chain builds the BaseActivity and
 * MvpActivity member injectors used by inject.
 */
package au.com.norrafen.connect.resetuser.enteruser.injection;

import android.view.accessibility.AccessibilityManager;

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
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.impl.EnterUserActivity;
import au.com.norrafen.connect.resetuser.enteruser.impl.OtpChallengeModel;
import au.com.norrafen.connect.resetuser.enteruser.impl.OtpChallengeModelFactory;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerEnterUserComponent implements EnterUserGraph {
    /**
     * Supplies the executor service passed to OtpChallengeModel.
     */
    private Provider<ExecutorService> executorServiceProvider;
    private Provider<Bus> executorProvider;
    /**
     * Shared by two consumers: the ErrorEventPublisher factory and the MvpActivity members
     * injector.
     */
    private Provider<Executor> executorProvider2;
    private Provider<ErrorEventPublisher> dispatcherProvider;
    private Provider<IdpAuthService> idpAuthServiceProvider;
    private Provider<Configuration> configurationProvider;
    /**
     * Holds the CrashReporter provider; it is the last argument of
     * OtpChallengeModelFactory.create.
     */
    private Provider<CrashReporter> appConfigProvider;
    private Provider<OtpChallengeModel> presenterImplProvider;
    private Provider<EnterUserContract.EnterUserViewModel> viewModelProvider;
    private Provider<EnterUserContract.EnterUserPresenter> presenterProvider;
    private Provider<MemoryTrimState> applicationProvider;
    private Provider<AccessibilityManager> accessibilityManagerProvider;
    private Provider<AccessibilityAnnouncer> utilProvider;
    private Provider<AndroidResources> sessionProvider;
    private Provider<KeyboardHelper> preferencesProvider;
    /**
     * Members injector for BaseActivity; MvpActivity's injector is built on top of it.
     */
    private MembersInjector<au.com.norrafen.connect.common.BaseActivity> activityInjectorProvider;
    private Provider<ObjectRegistryContract> eventBusProvider;
    /**
     * Built over activityInjectorProvider; it is the injector that inject ultimately runs for
     * EnterUserActivity.
     */
    private MembersInjector<MvpActivity<EnterUserContract.EnterUserPresenter, EnterUserContract.EnterUserViewModel, EnterUserGraph>> membersInjectorProvider;
    private MembersInjector<EnterUserActivity> enterUserInjector;

    private DaggerEnterUserComponent(Builder builder) {
        // The constructor is private and only build calls it, passing the builder itself; the
        // assert is checked only when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point: set appComponent, optionally enterUserModule, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Captures the component when initialize runs but calls getExecutorService on each get, so
        // a null from the component surfaces as NullPointerException when the dependency is first
        // used, not when the component is built; the providers below follow the same pattern.
        this.executorServiceProvider = new Factory<ExecutorService>() {
            // Reads builder.applicationComponent, which build has already checked is non-null.
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public ExecutorService get() {
                ExecutorService executorService = appComponent.getExecutorService();
                if (executorService == null) {
                    // The component method is treated as non-nullable, so null is turned into this
                    // exception instead of being passed on to consumers.
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executorService;
            }
        };
        // Supplies the result of getBus; it is the first argument to
        // ErrorEventPublisherFactory.create.
        this.executorProvider = new Factory<Bus>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public Bus get() {
                Bus buildInfo = appComponent.getBus();
                if (buildInfo == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return buildInfo;
            }
        };
        this.executorProvider2 = new Factory<Executor>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public Executor get() {
                Executor executor = appComponent.getExecutor();
                if (executor == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executor;
            }
        };
        // Pairs the Bus provider with executorProvider2; this publisher provider is wired into
        // OtpChallengeModel alone.
        this.dispatcherProvider =
                ErrorEventPublisherFactory.create(executorProvider, executorProvider2);
        this.idpAuthServiceProvider = new Factory<IdpAuthService>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public IdpAuthService get() {
                IdpAuthService idpAuthService = appComponent.getIdpAuthService();
                if (idpAuthService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return idpAuthService;
            }
        };
        this.configurationProvider = new Factory<Configuration>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public Configuration get() {
                Configuration configuration = appComponent.getConfiguration();
                if (configuration == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return configuration;
            }
        };
        this.appConfigProvider = new Factory<CrashReporter>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public CrashReporter get() {
                CrashReporter crashReporter = appComponent.getCrashReporter();
                if (crashReporter == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return crashReporter;
            }
        };
        // OtpChallengeModel gets a no-op members injector and five providers in this order:
        // executor service, error publisher, IdpAuthService, configuration and crash reporter.
        this.presenterImplProvider = OtpChallengeModelFactory.create(MembersInjectors.noOp(), executorServiceProvider, dispatcherProvider, idpAuthServiceProvider, configurationProvider, appConfigProvider);
        // The module's provideViewModel returns the OtpChallengeModel itself, so the view model
        // and the model are one object.
        this.viewModelProvider = EnterUserViewModelFactory.create(builder.moduleBuilder, presenterImplProvider);
        // Each get goes through EnterUserModule.providePresenter, which with the module as shown
        // constructs a new EnterUserPresenter, so presenter() does not hand back a shared
        // instance.
        this.presenterProvider = EnterUserPresenterFactory.create(builder.moduleBuilder, viewModelProvider);
        this.applicationProvider = new Factory<MemoryTrimState>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public MemoryTrimState get() {
                MemoryTrimState memoryTrimState = appComponent.getMemoryTrimState();
                if (memoryTrimState == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return memoryTrimState;
            }
        };
        this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public AccessibilityManager get() {
                AccessibilityManager accessibilityManager = appComponent.getAccessibilityManager();
                if (accessibilityManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return accessibilityManager;
            }
        };
        // getAccessibilityAnnouncer supplies the AccessibilityAnnouncer, which goes to both the BaseActivity
        // and MvpActivity injectors.
        this.utilProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public AccessibilityAnnouncer get() {
                AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
                if (announcer == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return announcer;
            }
        };
        this.sessionProvider = new Factory<AndroidResources>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public AndroidResources get() {
                AndroidResources resources = appComponent.getAndroidResources();
                if (resources == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return resources;
            }
        };
        this.preferencesProvider = new Factory<KeyboardHelper>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public KeyboardHelper get() {
                KeyboardHelper keyboardHelper = appComponent.getKeyboardHelper();
                if (keyboardHelper == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return keyboardHelper;
            }
        };
        // BaseActivity's injector receives memory-trim state, accessibility manager, announcer,
        // resources, keyboard helper and the PageTrackerProvider.instance() value, plus a no-op
        // supertype injector.
        this.activityInjectorProvider = BaseActivityMembersInjector.create(MembersInjectors.noOp(), applicationProvider, accessibilityManagerProvider, utilProvider, sessionProvider, preferencesProvider, PageTrackerProvider.instance());
        this.eventBusProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public ObjectRegistryContract get() {
                ObjectRegistryContract registry = appComponent.getObjectRegistry();
                if (registry == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return registry;
            }
        };
        // Layers the object registry, executorProvider2 and the announcer on top of the
        // BaseActivity injector.
        this.membersInjectorProvider = MvpActivity_MembersInjector.create(activityInjectorProvider, eventBusProvider, executorProvider2, utilProvider);
        // The raw cast lets the MvpActivity-typed injector serve EnterUserActivity, so the
        // activity is injected through the fields its BaseActivity and MvpActivity supertypes
        // declare.
        this.enterUserInjector = MembersInjectors.delegatingTo((MembersInjector) membersInjectorProvider);
    }

    @Override
    public void inject(EnterUserActivity enterUserActivity) {
        // Runs the provider chains for the activity's injected fields, so a null from an
        // AppComponent getter they use throws during this call.
        enterUserInjector.injectMembers(enterUserActivity);
    }

    @Override
    public EnterUserContract.EnterUserPresenter presenter() {
        // Builds the presenter chain on demand: OtpChallengeModel, then the view model, then a new
        // presenter.
        return presenterProvider.get();
    }

    /**
     * Holds the two inputs to the component; the AppComponent is required, while the module falls
     * back to a fresh EnterUserModule.
     */
    public static final class Builder {
        private EnterUserModule moduleBuilder;
        private AppComponent applicationComponent;

        private Builder() {
        }

        public EnterUserGraph build() {
            // Without an explicit module a default one is created here, so moduleBuilder is never
            // null once initialize runs.
            if (moduleBuilder == null) {
                this.moduleBuilder = new EnterUserModule();
            }
            // A missing AppComponent fails here rather than later inside a provider.
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            // Each build constructs a separate component with its own providers.
            return new DaggerEnterUserComponent(this);
        }

        public Builder appComponent(AppComponent connectApplicationComponent) {
            // Null is rejected at once; a second call replaces the earlier component.
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = connectApplicationComponent;
            return this;
        }

        public Builder enterUserModule(EnterUserModule enterUserModule) {
            // Same null check as appComponent; passing a module lets a caller replace the default
            // EnterUserModule.
            if (enterUserModule == null) {
                throw new NullPointerException("enterUserModule");
            }
            this.moduleBuilder = enterUserModule;
            return this;
        }
    }
}
