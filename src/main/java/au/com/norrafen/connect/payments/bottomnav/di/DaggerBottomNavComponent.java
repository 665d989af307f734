package au.com.norrafen.connect.payments.bottomnav.di;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavModel;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavPresenter;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavFragment;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavFragmentMembersInjector;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavModelFactory;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavModelImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Wires the bottom navigation model, presenter and fragment from an AppComponent and a
 * BottomNavModule. presenterProvider is used as created, without a caching wrapper, so every
 * getPresenter call runs providePresenter again and gets a new presenter.
 */
public final class DaggerBottomNavComponent implements BottomNavComponent {
    private Provider<ExecutorService> executorServiceProvider;
    private Provider<com.squareup.otto.Bus> busProvider;
    private Provider<Executor> executorProvider;
    private Provider<ErrorEventPublisher> schedulerProvider;
    private Provider<PermissionCache> trackerProvider;
    private Provider<BottomNavModelImpl> interactorProvider;
    private Provider<BottomNavModel> viewProvider;
    private Provider<BottomNavPresenter> presenterProvider;
    private Provider<ObjectRegistryContract> sessionProvider;
    private Provider<AccessibilityAnnouncer> resourcesProvider;
    private MembersInjector<BaseMvpFragment<BottomNavPresenter, BottomNavModel, BottomNavComponent>> basePresenterProvider;
    private MembersInjector<BottomNavFragment> fragmentMembersInjector;

    /**
     * Build has already ensured that both the module and the app component are set, so initialize
     * can read them without checks.
     */
    private DaggerBottomNavComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each provider field must be assigned before any factory that takes it as an
     * argument, because those factories receive the field's value at that moment. Moving a line
     * above its dependency would pass null. The anonymous factories also capture
     * builder.connectApplicationComponent once, here.
     */
    private void initialize(final Builder builder) {
        // Each anonymous factory asks the app component on every get and rejects a null result
        // with a NullPointerException.
        this.executorServiceProvider = new Factory<ExecutorService>() {
            private final AppComponent component = builder.connectApplicationComponent;

            @Override
            public ExecutorService get() {
                return provideExecutorService();
            }

            public ExecutorService provideExecutorService() {
                ExecutorService provided = component.getExecutorService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.busProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent component = builder.connectApplicationComponent;

            @Override
            public com.squareup.otto.Bus get() {
                return provideEventBus();
            }

            public com.squareup.otto.Bus provideEventBus() {
                com.squareup.otto.Bus provided = component.getBus();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.executorProvider = new Factory<Executor>() {
            private final AppComponent component = builder.connectApplicationComponent;

            @Override
            public Executor get() {
                return provideExecutor();
            }

            public Executor provideExecutor() {
                Executor provided = component.getExecutor();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Takes busProvider and executorProvider, so it must stay after both.
        this.schedulerProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);
        this.trackerProvider = new Factory<PermissionCache>() {
            private final AppComponent component = builder.connectApplicationComponent;

            @Override
            public PermissionCache get() {
                return providePermissionCache();
            }

            public PermissionCache providePermissionCache() {
                PermissionCache provided = component.getPermissionCache();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Member injection of the model is a no-op; its dependencies come only through these
        // factory arguments.
        this.interactorProvider = BottomNavModelFactory.create(MembersInjectors.<BottomNavModelImpl>noOp(), executorServiceProvider, schedulerProvider, trackerProvider);
        // viewProvider wraps interactorProvider, and presenterProvider wraps viewProvider, so
        // these three lines must keep this order.
        this.viewProvider = BottomNavModule_ProvideViewFactory.create(builder.bottomNavModule, interactorProvider);
        this.presenterProvider = BottomNavModule_ProvidePresenterFactory.create(builder.bottomNavModule, viewProvider);
        this.sessionProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent component = builder.connectApplicationComponent;

            @Override
            public ObjectRegistryContract get() {
                return provideRegistry();
            }

            public ObjectRegistryContract provideRegistry() {
                ObjectRegistryContract provided = component.getObjectRegistry();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.resourcesProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent component = builder.connectApplicationComponent;

            @Override
            public AccessibilityAnnouncer get() {
                return provideAnnouncer();
            }

            public AccessibilityAnnouncer provideAnnouncer() {
                AccessibilityAnnouncer provided = component.getAccessibilityAnnouncer();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Injects the BaseMvpFragment fields. The fragment injector below receives this as its
        // supertype injector, so it must be created first.
        this.basePresenterProvider = BaseMvpFragmentMembersInjector.create(MembersInjectors.<androidx.fragment.app.Fragment>noOp(), sessionProvider, resourcesProvider, PageTrackerProvider.instance(), executorProvider);
        this.fragmentMembersInjector = BottomNavFragmentMembersInjector.create(this.basePresenterProvider, resourcesProvider);
    }

    @Override
    public BottomNavPresenter getPresenter() {
        // Goes through the whole provider chain on each call, reading from the app component
        // again.
        return presenterProvider.get();
    }

    @Override
    public void inject(BottomNavFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The module is optional; the app component is required.
     */
    public static final class Builder {
        private BottomNavModule bottomNavModule;
        private AppComponent connectApplicationComponent;

        private Builder() {
        }

        /**
         * A missing module is replaced by a default BottomNavModule. A missing app component fails
         * here at build time rather than on first use.
         */
        public BottomNavComponent build() {
            if (bottomNavModule == null) {
                this.bottomNavModule = new BottomNavModule();
            }
            if (connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerBottomNavComponent(this);
        }

        /**
         * Null is rejected at once rather than treated as unset. To get the default module, leave
         * this setter uncalled.
         */
        public Builder setBottomNavModule(BottomNavModule bottomNavModule) {
            if (bottomNavModule == null) {
                throw new NullPointerException("bottomNavModule");
            }
            this.bottomNavModule = bottomNavModule;
            return this;
        }

        /**
         * Null is rejected here as well, so a missing app component is reported only by build.
         */
        public Builder setConnectApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.connectApplicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
