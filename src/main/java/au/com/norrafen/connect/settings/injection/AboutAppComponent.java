/*
 * Wires the dependencies of an AboutAppActivity from an app-wide AppComponent and a PinEntryHolder
 * module. The Builder insists on both, then the private constructor runs initialize once, which
 * builds providers and members injectors in dependency order. App-level services are pulled
 * through null-checking factories, presenter injectors are layered base, configured, help, then
 * SoftTokenPresenter, and activity injectors base, session, help, then AboutAppActivity. inject
 * hands the activity to the last injector of that chain. Providers wrapped in ScopedProvider hand
 * out one instance per component, so each component has one view, router and presenter.
 */
package au.com.norrafen.connect.settings.injection;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.help.presentation.view.AboutAppActivity;
import au.com.norrafen.connect.help.presentation.view.AboutAppActivityMembersInjector;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.module.PinEntryHolder;
import au.com.norrafen.connect.settings.module.PinEntryPresenterFactory;
import au.com.norrafen.connect.settings.module.PinEntryViewModelFactory;
import au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

public final class AboutAppComponent implements AboutAppActivityInjector {
	private Provider<MemoryTrimState> memoryTrimStateProvider;

	private Provider<InitialisationManager> initialisationManagerProvider;

	private Provider<SessionManager> sessionManagerProvider;

	private Provider<Configuration> configurationProvider;

	/**
	 * Filled from getBus on the app component and used only as the first argument to
	 * ErrorEventPublisherFactory.
	 */
	private Provider<com.squareup.otto.Bus> eventBusProvider;

	private Provider<Executor> executorProvider;

	private Provider<ErrorEventPublisher> errorEventPublisherProvider;

	/**
	 * The SoftTokenPresenter view, built from the PinEntryHolder module through
	 * PinEntryPresenterFactory; scoped, so every get in this component returns the same instance.
	 */
	private Provider<SoftTokenPresenter.View2> viewProvider;

	/**
	 * Built from the same module through PinEntryViewModelFactory and scoped in the same way as
	 * the view.
	 */
	private Provider<SoftTokenPresenter.Router> routerProvider;

	/**
	 * Fills the common presenter fields, typed for the SoftTokenPresenter view and router.
	 */
	private MembersInjector<BasePresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router>> basePresenterMembersInjector;

	private MembersInjector<ConfiguredPresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router>> configuredPresenterMembersInjector;

	/**
	 * Adds nothing of its own: it delegates to the configured-presenter injector, so the help base
	 * class receives exactly the base and configured members.
	 */
	private MembersInjector<au.com.norrafen.connect.help.presentation.presenter.BasePresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router>>
			helpBasePresenterMembersInjector;

	private Provider<IdentityStore> identityStoreProvider;

	private MembersInjector<SoftTokenPresenter> softTokenPresenterMembersInjector;

	/**
	 * Scoped, so the presenter handed to the activity is created and member-injected once per
	 * component, then reused by later injections.
	 */
	private Provider<SoftTokenPresenter> softTokenPresenterProvider;

	private Provider<AccessibilityManager> accessibilityManagerProvider;

	private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

	private Provider<AndroidResources> androidResourcesProvider;

	private Provider<KeyboardHelper> keyboardHelperProvider;

	/**
	 * The activity injectors mirror the presenter chain, each wrapping the one before: base,
	 * session, help, then AboutAppActivity.
	 */
	private MembersInjector<BaseActivity<SoftTokenPresenter>> baseActivityMembersInjector;

	private MembersInjector<BaseSessionActivity<SoftTokenPresenter>> baseSessionActivityMembersInjector;

	private MembersInjector<BaseHelpActivity<SoftTokenPresenter>> baseHelpActivityMembersInjector;

	private Provider<SoftTokenInteractor> softTokenInteractorProvider;

	private MembersInjector<AboutAppActivity> aboutAppActivityMembersInjector;

	/**
	 * Reached only from Builder.build, which has already checked both inputs; the assert runs only
	 * when assertions are enabled.
	 */
	private AboutAppComponent(final Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Fields are assigned in dependency order: each create or delegatingTo call reads the provider
	 * and injector fields as they stand, so moving an assignment below its first use would pass
	 * null into that call.
	 */
	private void initialize(final Builder builder) {
		// Each factory like this keeps the app component captured when initialize ran and asks it
		// again on every get. A null answer becomes a NullPointerException instead of being passed
		// on.
		this.memoryTrimStateProvider = new Factory<MemoryTrimState>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public MemoryTrimState get() {
				return provide();
			}


			public MemoryTrimState provide() {
				MemoryTrimState result = component.getMemoryTrimState();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.initialisationManagerProvider = new Factory<InitialisationManager>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public InitialisationManager get() {
				return provide();
			}

			public InitialisationManager provide() {
				InitialisationManager result = component.getInitialisationManager();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.sessionManagerProvider = new Factory<SessionManager>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public SessionManager get() {
				return provide();
			}

			public SessionManager provide() {
				SessionManager result = component.getSessionManager();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.configurationProvider = new Factory<Configuration>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public Configuration get() {
				return provide();
			}

			public Configuration provide() {
				Configuration result = component.getConfiguration();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public com.squareup.otto.Bus get() {
				return provide();
			}

			public com.squareup.otto.Bus provide() {
				com.squareup.otto.Bus result = component.getBus();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.executorProvider = new Factory<Executor>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public Executor get() {
				return provide();
			}

			public Executor provide() {
				Executor result = component.getExecutor();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		// Combines the bus and executor providers; unlike the view, router and presenter, it is
		// not wrapped in ScopedProvider here.
		this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(this.eventBusProvider, this.executorProvider);
		this.viewProvider = ScopedProvider.create(PinEntryPresenterFactory
				                               .create(builder.aboutAppModule));
		this.routerProvider = ScopedProvider.create(PinEntryViewModelFactory.create(builder.aboutAppModule));
		// Gathers the six base presenter dependencies; the configured injector below wraps this
		// one and adds the session manager and configuration.
		this.basePresenterMembersInjector = BasePresenterMembersInjector.create(this.initialisationManagerProvider,
				this.sessionManagerProvider,
				this.configurationProvider,
				this.errorEventPublisherProvider,
				this.viewProvider,
				this.routerProvider);
		this.configuredPresenterMembersInjector = ConfiguredPresenterMembersInjector.create(this.basePresenterMembersInjector,
				this.sessionManagerProvider,
				this.configurationProvider);
		this.helpBasePresenterMembersInjector = MembersInjectors.delegatingTo(this.configuredPresenterMembersInjector);
		this.identityStoreProvider = new Factory<IdentityStore>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public IdentityStore get() {
				return provide();
			}

			public IdentityStore provide() {
				IdentityStore result = component.getIdentityStore();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		// Top of the presenter chain: runs the help-presenter injector, then supplies the identity
		// store.
		this.softTokenPresenterMembersInjector = au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter_MembersInjector.create(this.helpBasePresenterMembersInjector, this.identityStoreProvider);
		this.softTokenPresenterProvider = ScopedProvider.create(au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter_Factory.create(this.softTokenPresenterMembersInjector));
		this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public AccessibilityManager get() {
				return provide();
			}

			public AccessibilityManager provide() {
				AccessibilityManager result = component.getAccessibilityManager();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public AccessibilityAnnouncer get() {
				return provide();
			}

			public AccessibilityAnnouncer provide() {
				AccessibilityAnnouncer result = component.getAccessibilityAnnouncer();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.androidResourcesProvider = new Factory<AndroidResources>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public AndroidResources get() {
				return provide();
			}

			public AndroidResources provide() {
				AndroidResources result = component.getAndroidResources();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		this.keyboardHelperProvider = new Factory<KeyboardHelper>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public KeyboardHelper get() {
				return provide();
			}

			public KeyboardHelper provide() {
				KeyboardHelper result = component.getKeyboardHelper();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		// Starts the activity chain with a no-op supertype injector, so nothing above BaseActivity
		// is injected; the page tracker comes from PageTrackerProvider, not from the app
		// component.
		this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(),
				this.memoryTrimStateProvider,
				this.softTokenPresenterProvider,
				this.accessibilityManagerProvider,
				this.accessibilityAnnouncerProvider,
				this.androidResourcesProvider,
				this.keyboardHelperProvider,
				PageTrackerProvider.instance());
		this.baseSessionActivityMembersInjector = BaseSessionActivityMembersInjector.create(this.baseActivityMembersInjector, this.sessionManagerProvider);
		// Pass-through layer for BaseHelpActivity, which adds no members beyond
		// BaseSessionActivity's.
		this.baseHelpActivityMembersInjector = MembersInjectors.delegatingTo(this.baseSessionActivityMembersInjector);
		this.softTokenInteractorProvider = new Factory<SoftTokenInteractor>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public SoftTokenInteractor get() {
				return provide();
			}

			public SoftTokenInteractor provide() {
				SoftTokenInteractor result = component.getSoftTokenInteractor();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		// Last link, used by inject: runs the whole activity chain, then supplies the
		// SoftTokenInteractor.
		this.aboutAppActivityMembersInjector = AboutAppActivityMembersInjector.create(this.baseHelpActivityMembersInjector, this.softTokenInteractorProvider);
	}

	@Override
	public void inject(final AboutAppActivity aboutAppActivity) {
		this.aboutAppActivityMembersInjector.injectMembers(aboutAppActivity);
	}

	/**
	 * Collects the two required inputs. Each setter rejects null at once, and build rejects any
	 * input left unset, so a built component always has both.
	 */
	public static final class Builder {
		private PinEntryHolder aboutAppModule;

		private AppComponent connectApplicationComponent;

		private Builder() {
		}

		/**
		 * Returns the component typed as its injector interface, so callers can only call inject.
		 */
		public AboutAppActivityInjector build() {
			if (this.aboutAppModule == null) {
				throw new IllegalStateException("aboutAppModule must be set");
			}
			if (this.connectApplicationComponent == null) {
				throw new IllegalStateException("connectApplicationComponent must be set");
			}
			return new AboutAppComponent(this);
		}

		/**
		 * Takes the module whose factories supply the presenter view and router.
		 */
		public Builder aboutAppModule(final PinEntryHolder aboutAppModule) {
			if (aboutAppModule == null) {
				throw new NullPointerException("aboutAppModule");
			}
			this.aboutAppModule = aboutAppModule;
			return this;
		}

		/**
		 * Takes the app component that backs every null-checking factory in initialize.
		 */
		public Builder connectApplicationComponent(final AppComponent connectApplicationComponent) {
			if (connectApplicationComponent == null) {
				throw new NullPointerException("connectApplicationComponent");
			}
			this.connectApplicationComponent = connectApplicationComponent;
			return this;
		}
	}
}
