/*
 * Dagger component that builds the reset-user intro screen from an AppComponent and a
 * ResetUserModule. initialize wraps each AppComponent getter in a Factory that null-checks the
 * result, then composes these factories. ResetUserInteractorFactory receives the executor service,
 * an ErrorEventPublisher made from the bus and executor, the session manager, the registration
 * interactor and the identity store. The module turns the interactor into a model and the model
 * into the presenter. A second chain injects ResetUserActivity through the BaseActivity and
 * MvpActivity member injectors. Builder.build needs the app component set before any component
 * exists.
 */
package au.com.norrafen.connect.resetuser.intro.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.resetuser.intro.ResetUserContract;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserInteractor;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserInteractorFactory;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Wires the reset-user intro screen. App-level objects come from AppComponent, the model and
 * presenter from ResetUserModule. No provider here caches its result.
 */
public final class DaggerResetUserComponent implements ResetUserComponent {
    /**
     * Each getPresenter call yields its own presenter, model and interactor; for example, two
     * calls give two models that share no state.
     */
    private Provider<ResetUserContract.ResetUserPresenter> presenterProvider;
    /**
     * The MvpActivity injector, reused for ResetUserActivity, so only members declared in
     * MvpActivity and BaseActivity are filled.
     */
    private MembersInjector<ResetUserActivity> resetUserInjector;

    private DaggerResetUserComponent(Builder builder) {
        assert builder != null;
        // appComponent and module are captured by the factories built here, so later changes to
        // the Builder do not reach this component.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Its getters run on each provider get(), not now, so a null result fails only when
        // something is provided.
        final AppComponent appComponent = builder.appComponent;
        Provider<ExecutorService> executorServiceProvider = new Factory<ExecutorService>() {
            @Override
            public ExecutorService get() {
                return checkNotNull(appComponent.getExecutorService());
            }
        };
        Provider<Bus> busProvider = new Factory<Bus>() {
            @Override
            public Bus get() {
                return checkNotNull(appComponent.getBus());
            }
        };
        Provider<Executor> executorProvider = new Factory<Executor>() {
            @Override
            public Executor get() {
                return checkNotNull(appComponent.getExecutor());
            }
        };
        // Built from the bus and executor providers; every other app-level object is passed
        // through from AppComponent unchanged.
        Provider<ErrorEventPublisher> dispatcherProvider =
                ErrorEventPublisherFactory.create(busProvider, executorProvider);
        Provider<SessionManager> sessionManagerProvider = new Factory<SessionManager>() {
            @Override
            public SessionManager get() {
                return checkNotNull(appComponent.getSessionManager());
            }
        };
        Provider<SoftTokenRegistrationInteractor> registrationProvider = new Factory<SoftTokenRegistrationInteractor>() {
            @Override
            public SoftTokenRegistrationInteractor get() {
                return checkNotNull(appComponent.getRegistrationInteractor());
            }
        };
        Provider<IdentityStore> identityStoreProvider = new Factory<IdentityStore>() {
            @Override
            public IdentityStore get() {
                return checkNotNull(appComponent.getIdentityStore());
            }
        };
        // noOp means no field injection runs on the created interactor; all of its inputs arrive
        // as providers.
        final Provider<ResetUserInteractor> interactorProvider = ResetUserInteractorFactory.create(
                MembersInjectors.<ResetUserInteractor>noOp(), executorServiceProvider, dispatcherProvider,
                sessionManagerProvider, registrationProvider, identityStoreProvider);
        // build() is the only path to the constructor, and it replaces a null module with a new
        // ResetUserModule, so module is never null here.
        final ResetUserModule module = builder.module;
        this.presenterProvider = new Factory<ResetUserContract.ResetUserPresenter>() {
            @Override
            public ResetUserContract.ResetUserPresenter get() {
                // The order is fixed: provideModel gets a freshly obtained interactor, and
                // providePresenter wraps that model. Only the presenter is null-checked here.
                return checkNotNull(module.providePresenter(module.provideModel(interactorProvider.get())));
            }
        };
        Provider<MemoryTrimState> memoryTrimStateProvider = new Factory<MemoryTrimState>() {
            @Override
            public MemoryTrimState get() {
                return checkNotNull(appComponent.getMemoryTrimState());
            }
        };
        Provider<AccessibilityManager> accessibilityManagerProvider = new Factory<AccessibilityManager>() {
            @Override
            public AccessibilityManager get() {
                return checkNotNull(appComponent.getAccessibilityManager());
            }
        };
        Provider<AccessibilityAnnouncer> announcerProvider = new Factory<AccessibilityAnnouncer>() {
            @Override
            public AccessibilityAnnouncer get() {
                return checkNotNull(appComponent.getAccessibilityAnnouncer());
            }
        };
        Provider<AndroidResources> resourcesProvider = new Factory<AndroidResources>() {
            @Override
            public AndroidResources get() {
                return checkNotNull(appComponent.getAndroidResources());
            }
        };
        Provider<KeyboardHelper> keyboardHelperProvider = new Factory<KeyboardHelper>() {
            @Override
            public KeyboardHelper get() {
                return checkNotNull(appComponent.getKeyboardHelper());
            }
        };
        Provider<ObjectRegistryContract> registryProvider = new Factory<ObjectRegistryContract>() {
            @Override
            public ObjectRegistryContract get() {
                return checkNotNull(appComponent.getObjectRegistry());
            }
        };
        // The supertype injector is noOp, so nothing above BaseActivity is injected;
        // PageTrackerProvider.instance() is passed directly, not through AppComponent.
        MembersInjector<au.com.norrafen.connect.common.BaseActivity> baseActivityInjector =
                BaseActivityMembersInjector.create(MembersInjectors.noOp(), memoryTrimStateProvider,
                        accessibilityManagerProvider, announcerProvider, resourcesProvider, keyboardHelperProvider,
                        PageTrackerProvider.instance());
        // Chains the BaseActivity injector as its supertype injector and adds the object registry,
        // executor and announcer providers.
        MembersInjector<MvpActivity<ResetUserContract.ResetUserPresenter, ResetUserContract.ResetUserModel, ResetUserComponent>> mvpInjector =
                MvpActivity_MembersInjector.create(baseActivityInjector, registryProvider, executorProvider, announcerProvider);
        // The raw cast lets the MvpActivity injector stand in for ResetUserActivity; delegatingTo
        // forwards injectMembers to it.
        this.resetUserInjector = MembersInjectors.delegatingTo((MembersInjector) mvpInjector);
    }

    /**
     * A null from AppComponent or the module becomes a NullPointerException at get() time, when
     * the presenter or activity is injected, not at build time.
     */
    private static <T> T checkNotNull(T provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }

    @Override
    public ResetUserContract.ResetUserPresenter getPresenter() {
        // Calls into the module and AppComponent on every call, so any failure there surfaces from
        // this method.
        return presenterProvider.get();
    }

    @Override
    public void inject(ResetUserActivity resetUserActivity) {
        resetUserInjector.injectMembers(resetUserActivity);
    }

    public static final class Builder {
        private ResetUserModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module defaults to a new ResetUserModule; the app component is required.
         */
        public ResetUserComponent build() {
            if (module == null) {
                this.module = new ResetUserModule();
            }
            // The module is defaulted first, so a missing appComponent is the only way build
            // fails.
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerResetUserComponent(this);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // The setters reject null at once, so build() sees a null appComponent only when
            // setAppComponent was never called.
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        public Builder setModule(ResetUserModule module) {
            if (module == null) {
                throw new NullPointerException("module");
            }
            this.module = module;
            return this;
        }
    }
}
