/*
 * Builds the object graph for the help screens. It wraps getters of an application-level
 * AppComponent in providers and adds two providers made from the Dependencies module. From these
 * it assembles members injectors for the base presenter, PresenterBase and the two help fragments.
 * Builder collects both inputs, and the constructor wires every provider once in initialize. After
 * that, injectLoggedOutHelp and injectLoggedInHelp only run the prebuilt injectors. Each injection
 * calls the providers again, except the two scoped ones, which return their stored instance.
 */
package au.com.norrafen.connect.help.presentation.di;

import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.presentation.view.BaseFragmentMembersInjector;
import au.com.norrafen.connect.help.presentation.di.providers.Dependencies;
import au.com.norrafen.connect.help.presentation.di.providers.RouterProviderFactory;
import au.com.norrafen.connect.help.presentation.di.providers.ScreenProviderFactory;
import au.com.norrafen.connect.help.presentation.presenter.PresenterBase;
import au.com.norrafen.connect.help.presentation.presenter.PresenterBaseFactory;
import au.com.norrafen.connect.help.presentation.view.LoggedInHelpFragment;
import au.com.norrafen.connect.help.presentation.view.LoggedInHelpFragmentMembersInjector;
import au.com.norrafen.connect.help.presentation.view.LoggedOutHelpFragment;
import au.com.norrafen.connect.help.presentation.view.LoggedOutHelpFragmentMembersInjector;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerHelpComponent implements HelpComponent {
    /**
     * Every provider and injector field is assigned only in initialize and never reassigned. The
     * injectors built later in that method read these fields.
     */
    private Provider<InitialisationManager> initialiserProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<Configuration> configurationProvider;

    private Provider<com.squareup.otto.Bus> busProvider;

    private Provider<Executor> executorProvider;

    private Provider<ErrorEventPublisher> dispatcherProvider;

    private Provider<BasePresenter.View2> viewProvider;

    private Provider<BasePresenter.Router> stateProvider;

    private MembersInjector<BasePresenter<BasePresenter.View2, BasePresenter.Router>> presenterLazy;

    private MembersInjector<PresenterBase> helpPresenterLazy;

    private Provider<PresenterBase> helpPresenterProvider;

    private MembersInjector<BaseFragment<PresenterBase>> helpViewLazy;

    private Provider<FeatureToggles> featureTogglesProvider;

    private MembersInjector<LoggedOutHelpFragment> loggedOutHelpMembers;

    private MembersInjector<LoggedInHelpFragment> loggedInHelpMembers;

    /**
     * The constructor is private, so instances come only from Builder.build(), which has already
     * checked that both inputs are set.
     */
    private DaggerHelpComponent(Builder builder) {
        // This assert is checked only when the JVM runs with assertions enabled. Without that, a
        // null builder fails in initialize, when the first anonymous Factory copies
        // builder.connectApplicationComponent.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The unchecked warning comes from the raw MembersInjector cast used when PresenterBase
     * delegates to the base presenter injector.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each AppComponent-backed Factory copies the component reference once, when it is
        // created. It then calls the matching getter on every get() and stores nothing, so each
        // request goes back to the AppComponent.
        this.initialiserProvider = new Factory<InitialisationManager>() {
            private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

            @Override
            public InitialisationManager get() {
                InitialisationManager provided = connectApplicationComponent.getInitialisationManager();
                // A null from the AppComponent fails here, at request time, not when the component
                // is built. A missing value therefore surfaces during fragment injection.
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.sessionManagerProvider = new Factory<SessionManager>() {
            private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

            @Override
            public SessionManager get() {
                SessionManager provided = connectApplicationComponent.getSessionManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.configurationProvider = new Factory<Configuration>() {
            private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

            @Override
            public Configuration get() {
                Configuration provided = connectApplicationComponent.getConfiguration();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.busProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

            @Override
            public com.squareup.otto.Bus get() {
                com.squareup.otto.Bus provided = connectApplicationComponent.getBus();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.executorProvider = new Factory<Executor>() {
            private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

            @Override
            public Executor get() {
                Executor provided = connectApplicationComponent.getExecutor();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // This must come after busProvider and executorProvider are assigned. The fields are
        // passed by their current values, so moving this line earlier would hand null providers to
        // the factory.
        this.dispatcherProvider =
                ErrorEventPublisherFactory.create(busProvider, executorProvider);
        // ScopedProvider stores the first value the factory over simpleHelpModule produces and
        // returns it on every later get(). All injections from one component therefore share one
        // View2.
        this.viewProvider = dagger.internal.ScopedProvider.create(RouterProviderFactory.create(builder.simpleHelpModule));
        // This is scoped like viewProvider, giving one Router for each component instance.
        this.stateProvider = dagger.internal.ScopedProvider.create(ScreenProviderFactory.create(builder.simpleHelpModule));
        // The six providers go in this fixed order, and all must already be assigned above,
        // because each is passed by its current value.
        this.presenterLazy =
                BasePresenterMembersInjector.create(
                        initialiserProvider,
                        sessionManagerProvider,
                        configurationProvider,
                        dispatcherProvider,
                        viewProvider,
                        stateProvider);
        // Injecting a PresenterBase runs exactly the BasePresenter injector, reached through a raw
        // cast.
        this.helpPresenterLazy = MembersInjectors.delegatingTo((MembersInjector) presenterLazy);
        // Unlike the view and router providers, this one is not wrapped in ScopedProvider, so this
        // component adds no sharing of the presenter.
        this.helpPresenterProvider = PresenterBaseFactory.create(helpPresenterLazy)    ;
        // The no-op injector means nothing above BaseFragment is injected. Only BaseFragment's own
        // members come from helpPresenterProvider.
        this.helpViewLazy =
                BaseFragmentMembersInjector.create(MembersInjectors.noOp(), helpPresenterProvider);
        // This follows the same AppComponent-backed pattern, and it must exist before the two
        // fragment injectors below capture it.
        this.featureTogglesProvider = new Factory<FeatureToggles>() {
            private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

            @Override
            public FeatureToggles get() {
                FeatureToggles provided = connectApplicationComponent.getFeatureToggles();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Both fragment injectors share helpViewLazy and featureTogglesProvider, so the logged-out
        // and logged-in fragments get the same providers.
        this.loggedOutHelpMembers =
                LoggedOutHelpFragmentMembersInjector.create(helpViewLazy, featureTogglesProvider);
        this.loggedInHelpMembers =
                LoggedInHelpFragmentMembersInjector.create(helpViewLazy, featureTogglesProvider);
    }

    /**
     * This only delegates, because all wiring was done in the constructor. Each call costs only
     * the providers' get() calls.
     */
    @Override
    public void injectLoggedOutHelp(LoggedOutHelpFragment fragment) {
        loggedOutHelpMembers.injectMembers(fragment);
    }

    @Override
    public void injectLoggedInHelp(LoggedInHelpFragment fragment) {
        loggedInHelpMembers.injectMembers(fragment);
    }

    /**
     * The setters reject null immediately and build() rejects either input left unset, so a built
     * component always has both.
     */
    public static final class Builder {
        private Dependencies simpleHelpModule;

        private AppComponent connectApplicationComponent;

        private Builder() {}

        /**
         * For example, builder().dependencies(d).build() without applicationComponent throws
         * IllegalStateException naming connectApplicationComponent.
         */
        public HelpComponent build() {
            if (simpleHelpModule == null) {
                throw new IllegalStateException("simpleHelpModule must be set");
            }
            if (connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerHelpComponent(this);
        }

        /**
         * Each setter returns the same Builder for chaining. Calling a setter twice keeps the
         * later value.
         */
        public Builder dependencies(Dependencies simpleHelpModule) {
            if (simpleHelpModule == null) {
                throw new NullPointerException("simpleHelpModule");
            }
            this.simpleHelpModule = simpleHelpModule;
            return this;
        }

        public Builder applicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.connectApplicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
