/*
 * Wires the dependencies of the help screens: initialize builds a fixed graph of providers and
 * member injectors once, and each inject call then runs one injector chain over an activity that
 * already exists. Most leaf values come from the AppComponent through small wrappers that fetch on
 * every get and reject null, while the View2 and Router values from the PresentationProviders
 * module are cached once per component. Presenters are layered base, configured, then help, and
 * activities base, session, then help. FeedbackActivity receives a FeedbackPresenter and every
 * other screen here a HelpPresenter; a component can only be made through its builder.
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
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.common.injection.SecurityManagerFactory;
import au.com.norrafen.connect.common.injection.SecuritySettingsFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.help.presentation.presenter.BaseHelpPresenter;
import au.com.norrafen.connect.help.presentation.presenter.FeedbackPresenter;
import au.com.norrafen.connect.help.presentation.presenter.FeedbackPresenterFactory;
import au.com.norrafen.connect.help.presentation.presenter.FeedbackPresenter_MembersInjector;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenterFactory;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.help.presentation.view.ContactUsActivity;
import au.com.norrafen.connect.help.presentation.view.FeedbackActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivityMembersInjector;
import au.com.norrafen.connect.help.presentation.view.PrivacyAndSecurityActivity;
import au.com.norrafen.connect.help.presentation.view.RegistrationHelpActivity;
import au.com.norrafen.connect.help.presentation.view.TermsAndConditionsActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * All fields are assigned only inside initialize, which the private constructor calls once, so a
 * built component can serve any number of inject calls without further setup.
 */
public final class AuthenticatedComponent implements HelpComponent {
    /**
     * Supplies the MemoryTrimState from the AppComponent; both base activity injectors take it.
     */
    private Provider<MemoryTrimState> applicationComponentProvider;

    /**
     * Supplies the InitialisationManager; only the base presenter injector uses it.
     */
    private Provider<InitialisationManager> initialisationProvider;

    /**
     * Supplies the SessionManager, which is used at three layers: base presenter, configured
     * presenter and both session activity injectors.
     */
    private Provider<SessionManager> userProvider;

    /**
     * Supplies the Configuration to the base and configured presenter injectors.
     */
    private Provider<Configuration> configurationProvider;

    /**
     * Supplies the Otto bus; its only consumer here is the ErrorEventPublisher factory.
     */
    private Provider<com.squareup.otto.Bus> analyticsProvider;

    private Provider<Executor> executorProvider;

    /**
     * Produces ErrorEventPublisher values from the bus and executor providers for the base
     * presenter injector.
     */
    private Provider<ErrorEventPublisher> dispatcherProvider;

    /**
     * Caching provider over the module's View2 value, so all presenters built by this component
     * share one instance; a second component gets its own.
     */
    private Provider<ConfiguredPresenter.View2> viewProvider;

    /**
     * Caching provider over the module's Router value, shared in the same way as viewProvider.
     */
    private Provider<ConfiguredPresenter.Router> routerProvider;

    /**
     * Innermost presenter layer: fills the members declared on BasePresenter.
     */
    private MembersInjector<BasePresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router>>
            presenterInjector;

    /**
     * Second presenter layer, built on presenterInjector plus the SessionManager and Configuration
     * providers.
     */
    private MembersInjector<ConfiguredPresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router>>
            presenterFactory;

    /**
     * The help presenter layers add nothing of their own and reuse the configured presenter
     * injector, so a HelpPresenter receives only base and configured members.
     */
    private MembersInjector<
            BaseHelpPresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router>> helpPresenterInjector;

    private MembersInjector<HelpPresenter> faqPresenterInjector;

    /**
     * Produces HelpPresenter instances built with the chain above; it is not wrapped in a
     * ScopedProvider, so this component keeps no cached presenter.
     */
    private Provider<HelpPresenter> faqPresenterProvider;

    /**
     * Supplies the AccessibilityManager to both base activity injectors.
     */
    private Provider<AccessibilityManager> accessibilityManagerProvider;

    /**
     * Supplies the AccessibilityAnnouncer to both base activity injectors.
     */
    private Provider<AccessibilityAnnouncer> utilProvider;

    /**
     * Supplies AndroidResources to both base activity injectors and to the FeedbackPresenter
     * injector.
     */
    private Provider<AndroidResources> userAfProvider;

    /**
     * Supplies the KeyboardHelper to both base activity injectors.
     */
    private Provider<KeyboardHelper> preferencesProvider;

    /**
     * Base activity layer for the HelpPresenter screens, carrying the presenter provider and the
     * shared app-level values.
     */
    private MembersInjector<BaseActivity<HelpPresenter>> baseActivityInjector;

    /**
     * Session layer, built on the base activity injector plus the SessionManager provider.
     */
    private MembersInjector<BaseSessionActivity<HelpPresenter>> viewInjector;

    /**
     * Help activity layer; it reuses the session injector unchanged.
     */
    private MembersInjector<BaseHelpActivity<HelpPresenter>> helpViewInjector;

    /**
     * Contact us, forgot PIN, privacy and terms screens all reuse the help layer, so they get the
     * same members.
     */
    private MembersInjector<ContactUsActivity> contactUsActivityInjector;

    private MembersInjector<ForgotPinActivity> forgotPinActivityInjector;

    /**
     * Supplies FeatureToggles; only the frequently asked questions injector takes it.
     */
    private Provider<FeatureToggles> featureTogglesProvider;

    /**
     * Frequently asked questions screen: help layer plus FeatureToggles.
     */
    private MembersInjector<FrequentlyAskedQuestionsActivity> faqActivityInjector;

    private MembersInjector<PrivacyAndSecurityActivity> privacyAndSecurityActivityInjector;

    /**
     * Registration help reuses the session layer directly; because the help layer adds nothing,
     * the result matches the other help screens.
     */
    private MembersInjector<RegistrationHelpActivity> registrationHelpActivityInjector;

    private MembersInjector<TermsAndConditionsActivity> termsAndConditionsActivityInjector;

    /**
     * FeedbackPresenter injector: the HelpPresenter chain plus AndroidResources.
     */
    private MembersInjector<FeedbackPresenter> faqPresenterInjectorFactory;

    /**
     * Produces FeedbackPresenter instances from that injector, again without caching.
     */
    private Provider<FeedbackPresenter> feedbackPresenterProvider;

    /**
     * Second base activity layer, identical to baseActivityInjector except that it supplies a
     * FeedbackPresenter; the presenter type is fixed per base injector, hence the parallel chain.
     */
    private MembersInjector<BaseActivity<FeedbackPresenter>> baseHelpActivityInjector;

    /**
     * Session layer for the feedback chain.
     */
    private MembersInjector<BaseSessionActivity<FeedbackPresenter>> helpViewInjector2;

    private MembersInjector<BaseHelpActivity<FeedbackPresenter>> helpActivityInjector;

    /**
     * Final feedback injector; it reuses the help and session layers unchanged.
     */
    private MembersInjector<FeedbackActivity> feedbackActivityInjector;

    /**
     * Private so that components come only from build, which has already checked both inputs; the
     * assert runs only when the JVM enables assertions.
     */
    private AuthenticatedComponent(AuthenticatedComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a fresh builder with neither input set.
     */
    public static AuthenticatedComponentBuilder builder() {
        return new AuthenticatedComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthenticatedComponentBuilder builder) {
        // Each AppComponent wrapper captures the component now but calls its getter on every get,
        // so nothing is cached here and a null result surfaces as NullPointerException at
        // injection time rather than during construction.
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
        // Depends on the bus and executor wrappers assigned just above.
        this.dispatcherProvider =
                ErrorEventPublisherFactory.create(this.analyticsProvider, this.executorProvider);
        // Both module values are wrapped in ScopedProvider, which keeps the first value created
        // and returns it on later calls.
        this.viewProvider =
                dagger.internal.ScopedProvider.create(
                        SecuritySettingsFactory.create(builder.baseAuthenticatedModule));
        this.routerProvider =
                dagger.internal.ScopedProvider.create(
                        SecurityManagerFactory.create(builder.baseAuthenticatedModule));
        // The six providers are passed by position, so their order has to follow the create
        // method's parameters.
        this.presenterInjector =
                BasePresenterMembersInjector.create(
                        initialisationProvider,
                        userProvider,
                        configurationProvider,
                        dispatcherProvider,
                        viewProvider,
                        routerProvider);
        this.presenterFactory =
                ConfiguredPresenterMembersInjector.create(presenterInjector, userProvider, configurationProvider);
        this.helpPresenterInjector =
                MembersInjectors.delegatingTo(presenterFactory);
        this.faqPresenterInjector =
                MembersInjectors.delegatingTo(helpPresenterInjector);
        // Wraps the presenter injector chain into a provider consumed by the first base activity
        // injector.
        this.faqPresenterProvider = HelpPresenterFactory.create(faqPresenterInjector);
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
        this.userAfProvider =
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
        // The noOp injector means nothing is injected for BaseActivity's supertypes; the last
        // argument comes from PageTrackerProvider.instance() rather than the AppComponent.
        this.baseActivityInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        applicationComponentProvider,
                        faqPresenterProvider,
                        accessibilityManagerProvider,
                        utilProvider,
                        userAfProvider,
                        preferencesProvider,
                        PageTrackerProvider.instance());
        this.viewInjector =
                BaseSessionActivityMembersInjector.create(baseActivityInjector, userProvider);
        this.helpViewInjector = MembersInjectors.delegatingTo(viewInjector);
        this.contactUsActivityInjector =
                MembersInjectors.delegatingTo(helpViewInjector);
        this.forgotPinActivityInjector =
                MembersInjectors.delegatingTo(helpViewInjector);
        this.featureTogglesProvider =
                new Factory<FeatureToggles>() {
                    private final AppComponent component = builder.connectApplicationComponent;

                    @Override
                    public FeatureToggles get() {
                        FeatureToggles provided = component.getFeatureToggles();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };
        // Only this screen adds a member beyond the help layer.
        this.faqActivityInjector =
                FrequentlyAskedQuestionsActivityMembersInjector.create(
                        helpViewInjector, featureTogglesProvider);
        this.privacyAndSecurityActivityInjector =
                MembersInjectors.delegatingTo(helpViewInjector);
        this.registrationHelpActivityInjector =
                MembersInjectors.delegatingTo(viewInjector);
        this.termsAndConditionsActivityInjector =
                MembersInjectors.delegatingTo(helpViewInjector);
        this.faqPresenterInjectorFactory =
                FeedbackPresenter_MembersInjector.create(
                        faqPresenterInjector, userAfProvider);
        this.feedbackPresenterProvider = FeedbackPresenterFactory.create(
                faqPresenterInjectorFactory);
        // Repeats the base activity wiring with feedbackPresenterProvider in the presenter slot;
        // every other argument is shared with baseActivityInjector.
        this.baseHelpActivityInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        applicationComponentProvider,
                        feedbackPresenterProvider,
                        accessibilityManagerProvider,
                        utilProvider,
                        userAfProvider,
                        preferencesProvider,
                        PageTrackerProvider.instance());
        // Adds the SessionManager to the feedback base layer, as viewInjector does for the help
        // screens.
        this.helpViewInjector2 =
                BaseSessionActivityMembersInjector.create(baseHelpActivityInjector, userProvider);
        this.helpActivityInjector =
                MembersInjectors.delegatingTo(helpViewInjector2);
        this.feedbackActivityInjector =
                MembersInjectors.delegatingTo(helpActivityInjector);
    }

    /**
     * Runs the contact us chain over an existing activity: base, session and help layers with a
     * HelpPresenter.
     */
    @Override
    public void inject(ContactUsActivity contactUsActivity) {
        contactUsActivityInjector.injectMembers(contactUsActivity);
    }

    /**
     * Same chain as contact us.
     */
    @Override
    public void inject(ForgotPinActivity forgotPinActivity) {
        forgotPinActivityInjector.injectMembers(forgotPinActivity);
    }

    /**
     * Help chain plus FeatureToggles.
     */
    @Override
    public void inject(FrequentlyAskedQuestionsActivity frequentlyAskedQuestionsActivity) {
        faqActivityInjector.injectMembers(frequentlyAskedQuestionsActivity);
    }

    /**
     * Same chain as contact us.
     */
    @Override
    public void inject(PrivacyAndSecurityActivity privacyAndSecurityActivity) {
        privacyAndSecurityActivityInjector.injectMembers(privacyAndSecurityActivity);
    }

    /**
     * Goes through the session layer directly, with the same outcome as the help layer.
     */
    @Override
    public void inject(RegistrationHelpActivity registrationHelpActivity) {
        registrationHelpActivityInjector.injectMembers(registrationHelpActivity);
    }

    @Override
    public void inject(TermsAndConditionsActivity termsAndConditionsActivity) {
        termsAndConditionsActivityInjector.injectMembers(termsAndConditionsActivity);
    }

    /**
     * The only inject here that supplies a FeedbackPresenter.
     */
    @Override
    public void inject(FeedbackActivity feedbackActivity) {
        feedbackActivityInjector.injectMembers(feedbackActivity);
    }

    /**
     * Collects the two inputs the component needs; setters return the builder so calls can be
     * chained, and setting one twice keeps the last value.
     */
    public static final class AuthenticatedComponentBuilder {
        /**
         * Source of the View2 and Router values that are cached per component.
         */
        private PresentationProviders baseAuthenticatedModule;

        /**
         * Source of every app-level value the component wrappers fetch.
         */
        private AppComponent connectApplicationComponent;

        private AuthenticatedComponentBuilder() {
        }

        /**
         * Fails fast with IllegalStateException naming the missing input, so a half-built
         * component is never created; the result is typed as HelpComponent.
         */
        public HelpComponent build() {
            if (baseAuthenticatedModule == null) {
                throw new IllegalStateException("baseAuthenticatedModule must be set");
            }
            if (connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new AuthenticatedComponent(this);
        }

        /**
         * Rejects null immediately with NullPointerException, so build's null check only catches
         * an input that was never set.
         */
        public AuthenticatedComponentBuilder baseAuthenticatedModule(
                PresentationProviders baseAuthenticatedModule) {
            if (baseAuthenticatedModule == null) {
                throw new NullPointerException("baseAuthenticatedModule");
            }
            this.baseAuthenticatedModule = baseAuthenticatedModule;
            return this;
        }

        /**
         * Same null rule as the module setter.
         */
        public AuthenticatedComponentBuilder connectApplicationComponent(
                AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.connectApplicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
