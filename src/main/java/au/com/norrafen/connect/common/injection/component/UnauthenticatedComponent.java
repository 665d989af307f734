/*
 * Wires four activities that share one plain BasePresenter setup: initialize builds providers and
 * injectors once, and each inject call runs the same base activity injector over an existing
 * activity. App-level values are fetched from the AppComponent on every get and rejected if null,
 * while the View2 and Router values from the AlertProviders module are cached once per component.
 * Unlike the help wiring, presenters get no configured layer and activities no session layer, so
 * none of these screens receives a SessionManager through the activity injector. The component is
 * made only through its builder, which requires both inputs.
 */
package au.com.norrafen.connect.common.injection.component;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.injection.AlertProviders;
import au.com.norrafen.connect.common.injection.AlertSettingsFactory;
import au.com.norrafen.connect.common.injection.AlertStatusFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.presentation.view.DeviceLockedActivity;
import au.com.norrafen.connect.identity.presentation.view.TransactionSigningActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.registration.presentation.view.CameraDeniedActivity;
import au.com.norrafen.connect.registration.presentation.view.PinSafetyActivity;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Fields are set once by initialize from the private constructor and never reassigned, so one
 * component can inject any number of activities.
 */
public final class UnauthenticatedComponent implements IdentityRegistrationComponent {
    /**
     * Supplies the MemoryTrimState to the base activity injector.
     */
    private Provider<MemoryTrimState> applicationComponentProvider;

    /**
     * Supplies the InitialisationManager to the base presenter injector.
     */
    private Provider<InitialisationManager> initialisationProvider;

    /**
     * Supplies the SessionManager; here only the base presenter injector consumes it.
     */
    private Provider<SessionManager> userProvider;

    /**
     * Supplies the Configuration to the base presenter injector.
     */
    private Provider<Configuration> configurationProvider;

    /**
     * Supplies the Otto bus, used only to build ErrorEventPublisher values.
     */
    private Provider<com.squareup.otto.Bus> analyticsProvider;

    /**
     * Supplies the Executor used by the ErrorEventPublisher factory.
     */
    private Provider<Executor> executorProvider;

    /**
     * Produces ErrorEventPublisher values from the bus and executor for the presenter.
     */
    private Provider<ErrorEventPublisher> dispatcherProvider;

    /**
     * Caching provider over the module's BasePresenter.View2 value; each component keeps its own
     * single instance.
     */
    private Provider<BasePresenter.View2> clientProvider;

    /**
     * Caching provider over the module's BasePresenter.Router value, cached the same way.
     */
    private Provider<BasePresenter.Router> clientFactoryProvider;

    /**
     * Only presenter layer in this component; it fills BasePresenter's members from six providers,
     * with the View2 and Router values coming from the AlertProviders module rather than the help
     * wiring's module.
     */
    private MembersInjector<BasePresenter<BasePresenter.View2, BasePresenter.Router>> presenterInjector;

    /**
     * Produces BasePresenter instances for the base activity injector; not wrapped in a
     * ScopedProvider, so no presenter is cached here.
     */
    private Provider<BasePresenter<BasePresenter.View2, BasePresenter.Router>> presenterProvider;

    /**
     * Supplies the AccessibilityManager to the base activity injector.
     */
    private Provider<AccessibilityManager> accessibilityManagerProvider;

    /**
     * Supplies the AccessibilityAnnouncer to the base activity injector.
     */
    private Provider<AccessibilityAnnouncer> utilProvider;

    /**
     * Supplies AndroidResources to the base activity injector.
     */
    private Provider<AndroidResources> afProvider;

    /**
     * Supplies the KeyboardHelper to the base activity injector.
     */
    private Provider<KeyboardHelper> preferencesProvider;

    /**
     * The single activity injector that all four screens share.
     */
    private MembersInjector<BaseActivity<BasePresenter<BasePresenter.View2, BasePresenter.Router>>>
            baseActivityInjector;

    /**
     * Each screen injector reuses baseActivityInjector unchanged, so all four receive exactly the
     * same members.
     */
    private MembersInjector<TransactionSigningActivity> transactionSigningInjector;

    private MembersInjector<DeviceLockedActivity> deviceLockedInjector;

    private MembersInjector<CameraDeniedActivity> cameraDeniedInjector;

    private MembersInjector<PinSafetyActivity> pinSafetyInjector;

    /**
     * Private so that instances come only from build, which has already checked both inputs; the
     * assert runs only with JVM assertions enabled.
     */
    private UnauthenticatedComponent(UnauthenticatedComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new builder with no inputs set.
     */
    public static UnauthenticatedComponentBuilder builder() {
        return new UnauthenticatedComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UnauthenticatedComponentBuilder builder) {
        // The AppComponent reference is captured now, but its getter runs on each get, so a null
        // from it shows up as NullPointerException during injection, not here.
        this.applicationComponentProvider =
                new Factory<MemoryTrimState>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public MemoryTrimState get() {
                        MemoryTrimState provided = component.getMemoryTrimState();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.initialisationProvider =
                new Factory<InitialisationManager>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public InitialisationManager get() {
                        InitialisationManager provided = component.getInitialisationManager();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.userProvider =
                new Factory<SessionManager>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public SessionManager get() {
                        SessionManager provided = component.getSessionManager();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.configurationProvider =
                new Factory<Configuration>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public Configuration get() {
                        Configuration provided = component.getConfiguration();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.analyticsProvider =
                new Factory<com.squareup.otto.Bus>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public com.squareup.otto.Bus get() {
                        com.squareup.otto.Bus provided = component.getBus();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.executorProvider =
                new Factory<Executor>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public Executor get() {
                        Executor provided = component.getExecutor();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        // Needs the bus and executor wrappers above to be assigned first.
        this.dispatcherProvider =
                ErrorEventPublisherFactory.create(this.analyticsProvider, this.executorProvider);
        // ScopedProvider keeps the first value the module factory returns and gives it back on
        // each later call.
        this.clientProvider =
                dagger.internal.ScopedProvider.create(
                        AlertSettingsFactory.create(builder.baseUnauthenticatedModule));
        this.clientFactoryProvider =
                dagger.internal.ScopedProvider.create(
                        AlertStatusFactory.create(builder.baseUnauthenticatedModule));
        // Providers are passed by position and must follow the create method's parameter order.
        this.presenterInjector =
                BasePresenterMembersInjector.create(
                        initialisationProvider,
                        userProvider,
                        configurationProvider,
                        dispatcherProvider,
                        clientProvider,
                        clientFactoryProvider);
        // Wraps the presenter injector into the provider used by the activity layer.
        this.presenterProvider = BasePresenterFactory.create(presenterInjector);
        this.accessibilityManagerProvider =
                new Factory<AccessibilityManager>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public AccessibilityManager get() {
                        AccessibilityManager provided = component.getAccessibilityManager();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.utilProvider =
                new Factory<AccessibilityAnnouncer>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public AccessibilityAnnouncer get() {
                        AccessibilityAnnouncer provided = component.getAccessibilityAnnouncer();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.afProvider =
                new Factory<AndroidResources>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public AndroidResources get() {
                        AndroidResources provided = component.getAndroidResources();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        this.preferencesProvider =
                new Factory<KeyboardHelper>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public KeyboardHelper get() {
                        KeyboardHelper provided = component.getKeyboardHelper();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        // The noOp injector means nothing is injected for BaseActivity's supertypes; the presenter
        // slot takes presenterProvider and the last argument comes from
        // PageTrackerProvider.instance().
        this.baseActivityInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        applicationComponentProvider,
                        presenterProvider,
                        accessibilityManagerProvider,
                        utilProvider,
                        afProvider,
                        preferencesProvider,
                        PageTrackerProvider.instance());
        // For example, inject(CameraDeniedActivity) runs cameraDeniedInjector, which is
        // baseActivityInjector, so the activity gets the MemoryTrimState, a BasePresenter from
        // presenterProvider, the accessibility values, AndroidResources, KeyboardHelper and the
        // page tracker value; none of the four adds members of its own.
        this.transactionSigningInjector =
                MembersInjectors.delegatingTo(baseActivityInjector);
        this.deviceLockedInjector = MembersInjectors.delegatingTo(baseActivityInjector);
        this.cameraDeniedInjector = MembersInjectors.delegatingTo(baseActivityInjector);
        this.pinSafetyInjector = MembersInjectors.delegatingTo(baseActivityInjector);
    }

    /**
     * Fills the transaction signing screen's base activity members, including a BasePresenter.
     */
    @Override
    public void inject(TransactionSigningActivity transactionSigningActivity) {
        transactionSigningInjector.injectMembers(transactionSigningActivity);
    }

    /**
     * Same members as transaction signing.
     */
    @Override
    public void inject(DeviceLockedActivity deviceLockedActivity) {
        deviceLockedInjector.injectMembers(deviceLockedActivity);
    }

    /**
     * Same members as transaction signing.
     */
    @Override
    public void inject(CameraDeniedActivity cameraDeniedActivity) {
        cameraDeniedInjector.injectMembers(cameraDeniedActivity);
    }

    /**
     * Same members again; the four inject methods differ only in parameter type.
     */
    @Override
    public void inject(PinSafetyActivity pinSafetyActivity) {
        pinSafetyInjector.injectMembers(pinSafetyActivity);
    }

    /**
     * Gathers the two required inputs; setters chain and a repeated call keeps the last value.
     */
    public static final class UnauthenticatedComponentBuilder {
        /**
         * Source of the View2 and Router values.
         */
        private AlertProviders baseUnauthenticatedModule;

        /**
         * Source of every app-level value the wrappers fetch.
         */
        private AppComponent connectApplicationComponent;

        private UnauthenticatedComponentBuilder() {
        }

        /**
         * Throws IllegalStateException naming whichever input is missing, module first; the result
         * is typed as IdentityRegistrationComponent.
         */
        public IdentityRegistrationComponent build() {
            if (baseUnauthenticatedModule == null) {
                throw new IllegalStateException("baseUnauthenticatedModule must be set");
            }
            if (connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new UnauthenticatedComponent(this);
        }

        /**
         * Null is rejected here with NullPointerException, so build only sees an input that was
         * never set.
         */
        public UnauthenticatedComponentBuilder baseUnauthenticatedModule(
                AlertProviders baseUnauthenticatedModule) {
            if (baseUnauthenticatedModule == null) {
                throw new NullPointerException("baseUnauthenticatedModule");
            }
            this.baseUnauthenticatedModule = baseUnauthenticatedModule;
            return this;
        }

        /**
         * Same null rule as the module setter.
         */
        public UnauthenticatedComponentBuilder connectApplicationComponent(
                AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.connectApplicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
