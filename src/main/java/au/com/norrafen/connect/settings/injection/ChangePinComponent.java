/*
 * Wires the dependencies of a ChangePinActivity from an app-wide AppComponent and a
 * PinChangeHolder module. build checks that both are set, and the private constructor then runs
 * initialize once to assemble providers and members injectors in dependency order. App services
 * arrive through null-checking factories. The presenter chain runs base, configured, help, then
 * NewPinPresenter, which also takes the soft token interactor and the PinMangler. The activity
 * chain runs base, session, help, then ChangePinActivity, and inject hands the activity to its
 * last link.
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
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.module.PinChangeHolder;
import au.com.norrafen.connect.settings.module.PinChangePresenterFactory;
import au.com.norrafen.connect.settings.module.PinChangeViewModelFactory;
import au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter;
import au.com.norrafen.connect.settings.presentation.view.ChangePinActivity;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

public final class ChangePinComponent implements ChangePinActivityInjector {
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
	 * The NewPinPresenter view, built from the PinChangeHolder module through
	 * PinChangePresenterFactory and scoped to one instance per component.
	 */
	private Provider<NewPinPresenter.View2> viewProvider;

	/**
	 * Built from the same module through PinChangeViewModelFactory and scoped like the view; it
	 * fills the navigator slot of the base presenter.
	 */
	private Provider<NewPinPresenter.Navigator> navigatorProvider;

	private MembersInjector<BasePresenter<NewPinPresenter.View2, NewPinPresenter.Navigator>> basePresenterMembersInjector;

	private MembersInjector<ConfiguredPresenter<NewPinPresenter.View2, NewPinPresenter.Navigator>> configuredPresenterMembersInjector;

	/**
	 * Pure delegation to the configured-presenter injector; the help base class adds no members
	 * here.
	 */
	private MembersInjector<au.com.norrafen.connect.help.presentation.presenter.BasePresenter<NewPinPresenter.View2, NewPinPresenter.Navigator>>
			helpBasePresenterMembersInjector;

	private Provider<SoftTokenInteractor> softTokenInteractorProvider;

	/**
	 * Pulled from the app component and used only by the NewPinPresenter injector.
	 */
	private Provider<PinMangler> pinManglerProvider;

	private MembersInjector<NewPinPresenter> newPinPresenterMembersInjector;

	/**
	 * Scoped, so the activity injectors share one NewPinPresenter per component, injected once on
	 * first get.
	 */
	private Provider<NewPinPresenter> newPinPresenterProvider;

	private Provider<AccessibilityManager> accessibilityManagerProvider;

	private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

	private Provider<AndroidResources> androidResourcesProvider;

	private Provider<KeyboardHelper> keyboardHelperProvider;

	private MembersInjector<BaseActivity<NewPinPresenter>> baseActivityMembersInjector;

	private MembersInjector<BaseSessionActivity<NewPinPresenter>> baseSessionActivityMembersInjector;

	private MembersInjector<BaseHelpActivity<NewPinPresenter>> baseHelpActivityMembersInjector;

	/**
	 * Only delegates to the help-activity injector, so ChangePinActivity gets no members beyond
	 * its base classes.
	 */
	private MembersInjector<ChangePinActivity> changePinActivityMembersInjector;

	/**
	 * Called only from Builder.build after both inputs are checked; the assert is active only when
	 * assertions are enabled.
	 */
	private ChangePinComponent(final Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters: every create or delegatingTo call captures the fields already assigned, so a
	 * provider used before its own assignment would be passed as null.
	 */
	private void initialize(final Builder builder) {
		// Each factory like this reads the app component fixed at initialize time on every get,
		// and throws NullPointerException rather than returning null.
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
		// Built from the bus and executor providers and left unscoped here, unlike the view,
		// navigator and presenter.
		this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(this.eventBusProvider, this.executorProvider);
		this.viewProvider = ScopedProvider.create(PinChangePresenterFactory
				                               .create(builder.changePinModule));
		this.navigatorProvider = ScopedProvider.create(PinChangeViewModelFactory.create(builder.changePinModule));
		// Receives the view and navigator, which must already be assigned above; the configured
		// injector next wraps it and adds the session manager and configuration.
		this.basePresenterMembersInjector = BasePresenterMembersInjector.create(this.initialisationManagerProvider,
				this.sessionManagerProvider,
				this.configurationProvider,
				this.errorEventPublisherProvider,
				this.viewProvider,
				this.navigatorProvider);
		this.configuredPresenterMembersInjector = ConfiguredPresenterMembersInjector.create(this.basePresenterMembersInjector,
				this.sessionManagerProvider,
				this.configurationProvider);
		this.helpBasePresenterMembersInjector = MembersInjectors.delegatingTo(this.configuredPresenterMembersInjector);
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
		this.pinManglerProvider = new Factory<PinMangler>() {
			private final AppComponent component = builder.connectApplicationComponent;

			@Override
			public PinMangler get() {
				return provide();
			}

			public PinMangler provide() {
				PinMangler result = component.getPinMangler();
				if (result == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return result;
			}
		};
		// Top of the presenter chain: runs the help-presenter injector, then supplies the soft
		// token interactor and the PinMangler.
		this.newPinPresenterMembersInjector = au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter_MembersInjector.create(this.helpBasePresenterMembersInjector, this.softTokenInteractorProvider, this.pinManglerProvider);
		this.newPinPresenterProvider = ScopedProvider.create(au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter_Factory.create(this.newPinPresenterMembersInjector));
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
		// The no-op supertype injector means nothing above BaseActivity is filled; the scoped
		// NewPinPresenter provider gives the activity its presenter, and the page tracker comes
		// from PageTrackerProvider.
		this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(),
				this.memoryTrimStateProvider,
				this.newPinPresenterProvider,
				this.accessibilityManagerProvider,
				this.accessibilityAnnouncerProvider,
				this.androidResourcesProvider,
				this.keyboardHelperProvider,
				PageTrackerProvider.instance());
		// Adds the session manager on top of the base activity members.
		this.baseSessionActivityMembersInjector = BaseSessionActivityMembersInjector.create(this.baseActivityMembersInjector, this.sessionManagerProvider);
		// Pass-through for BaseHelpActivity, which adds no members of its own.
		this.baseHelpActivityMembersInjector = MembersInjectors.delegatingTo(this.baseSessionActivityMembersInjector);
		this.changePinActivityMembersInjector = MembersInjectors.delegatingTo(this.baseHelpActivityMembersInjector);
	}

	@Override
	public void inject(final ChangePinActivity changePinActivity) {
		this.changePinActivityMembersInjector.injectMembers(changePinActivity);
	}

	/**
	 * Holds the two required inputs; the setters reject null immediately and build rejects either
	 * one left unset.
	 */
	public static final class Builder {
		private PinChangeHolder changePinModule;

		private AppComponent connectApplicationComponent;

		private Builder() {
		}

		/**
		 * Returns only the injector interface, so callers see nothing but inject.
		 */
		public ChangePinActivityInjector build() {
			if (this.changePinModule == null) {
				throw new IllegalStateException("changePinModule must be set");
			}
			if (this.connectApplicationComponent == null) {
				throw new IllegalStateException("connectApplicationComponent must be set");
			}
			return new ChangePinComponent(this);
		}

		/**
		 * Takes the module whose factories supply the presenter view and navigator.
		 */
		public Builder module(final PinChangeHolder changePinModule) {
			if (changePinModule == null) {
				throw new NullPointerException("changePinModule");
			}
			this.changePinModule = changePinModule;
			return this;
		}

		/**
		 * Takes the app component behind every null-checking factory in initialize.
		 */
		public Builder appComponent(final AppComponent connectApplicationComponent) {
			if (connectApplicationComponent == null) {
				throw new NullPointerException("connectApplicationComponent");
			}
			this.connectApplicationComponent = connectApplicationComponent;
			return this;
		}
	}
}
