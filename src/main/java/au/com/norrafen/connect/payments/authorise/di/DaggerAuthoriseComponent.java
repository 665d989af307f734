/*
 * Wires the authorise-payments screen from services exposed by an application-level AppComponent.
 * Each external dependency is wrapped in a small Factory that asks the AppComponent on every
 * get(). These feed a cached interactor provider, an uncached presenter provider, and a chain of
 * members injectors for the activity's class hierarchy. The Builder collects the AppComponent and
 * an optional presenter module, and the private constructor runs initialize once. Afterwards,
 * getPresenter and inject only read the providers and injectors built there.
 */
package au.com.norrafen.connect.payments.authorise.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.BillPaymentTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsActivity;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsActivityMembersInjector;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsInteractorFactory;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsPresenter;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;
import dagger.MembersInjector;
import dagger.internal.ScopedProvider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Instances come only from Builder.build(), because the constructor is private; every field is
 * assigned once, in initialize.
 */
public final class DaggerAuthoriseComponent implements AuthoriseComponent {
	/**
	 * Holds a ScopedProvider, so the first interactor created is reused for every presenter this
	 * component supplies.
	 */
	private Provider<AuthorisePaymentsPresenter> authoriseInteractorProvider;
	/**
	 * Unscoped: each get() builds a new presenter through the module, though all of them share the
	 * cached interactor.
	 */
	private Provider<AuthoriseContract.AuthorisePresenter> presenterProvider;
	private MembersInjector<AuthorisePaymentsActivity> activityInjector;
	private MembersInjector<IdleTimeoutActivity<AuthoriseContract.AuthorisePresenter, AuthoriseContract.AuthoriseModel, AuthoriseComponent>> viewInjector;
	private MembersInjector<MvpActivity<AuthoriseContract.AuthorisePresenter, AuthoriseContract.AuthoriseModel, AuthoriseComponent>> presenterInjector;
	private MembersInjector<BaseActivity> baseActivityInjector;
	/**
	 * Field names pair with types as declared: sessionManager supplies Registry, userSession
	 * supplies SessionManager and analytics supplies AndroidResources. Follow the type, and the
	 * getter called in initialize, to see what each provider yields.
	 */
	private Provider<Registry> sessionManager;
	private Provider<ObjectRegistryContract> errorHandler;
	private Provider<Executor> executor;
	private Provider<AccessibilityAnnouncer> utils;
	private Provider<SessionManager> userSession;
	private Provider<PinMangler> pinMangler;
	private Provider<AndroidResources> analytics;
	private Provider<BillPaymentTracker> deviceInfo;
	private Provider<KeyboardHelper> dialogManager;
	private Provider<ResourceProvider> networkMonitor;
	private Provider<ExecutorService> executorService;
	private Provider<com.squareup.otto.Bus> eventBus;
	private Provider<ErrorEventPublisher> rxScheduler;
	private Provider<SoftTokenInteractor> softTokenInteractor;
	private Provider<MemoryTrimState> application;
	private Provider<AccessibilityManager> accessibilityManager;
	private Provider<PaymentsService> paymentsService;
	
	/**
	 * The assert is only checked when assertions are enabled; build() always passes its own
	 * non-null builder.
	 */
	private DaggerAuthoriseComponent(Builder builder) {  
		assert builder != null;
		initialize(builder);
	}

	/**
	 * Starting point for creating the component; connectApplicationComponent must be set before
	 * build().
	 */
	public static Builder builder() {  
		return new Builder();
	}

	/**
	 * Order matters here. Each provider is read from its field at the moment it is passed to a
	 * later factory, so it must be assigned above any line that uses it; otherwise null is
	 * captured and fails only at get() time. For example, rxScheduler needs eventBus and executor
	 * above it, and presenterProvider needs authoriseInteractorProvider and userSession.
	 */
	private void initialize(final Builder builder) {  
		// Each anonymous Factory copies the builder's AppComponent into a field when it is created
		// and calls the matching getter on every get(), so nothing is cached at this level. A null
		// return is turned into a NullPointerException at once instead of being handed to a
		// dependent.
		this.executorService = new Factory<ExecutorService>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public ExecutorService get() {  
				ExecutorService instance = connectApplicationComponent.getExecutorService();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.eventBus = new Factory<com.squareup.otto.Bus>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public com.squareup.otto.Bus get() {  
				com.squareup.otto.Bus instance = connectApplicationComponent.getBus();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.executor = new Factory<Executor>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public Executor get() {  
				Executor instance = connectApplicationComponent.getExecutor();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		// Takes the eventBus and executor providers, which is why both are assigned before this
		// line.
		this.rxScheduler = ErrorEventPublisherFactory.create(eventBus, executor);
		this.softTokenInteractor = new Factory<SoftTokenInteractor>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public SoftTokenInteractor get() {  
				SoftTokenInteractor instance = connectApplicationComponent.getSoftTokenInteractor();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.paymentsService = new Factory<PaymentsService>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public PaymentsService get() {  
				PaymentsService instance = connectApplicationComponent.getPaymentsService();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.sessionManager = new Factory<Registry>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public Registry get() {  
				Registry instance = connectApplicationComponent.getRegistry();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.networkMonitor = new Factory<ResourceProvider>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public ResourceProvider get() {  
				ResourceProvider instance = connectApplicationComponent.getResourceProvider();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.deviceInfo = new Factory<BillPaymentTracker>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public BillPaymentTracker get() {  
				BillPaymentTracker instance = connectApplicationComponent.getBillPaymentTracker();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.pinMangler = new Factory<PinMangler>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public PinMangler get() {  
				PinMangler instance = connectApplicationComponent.getPinMangler();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		// ScopedProvider caches the first instance the interactor factory produces. That factory
		// therefore runs once, on the first getPresenter call, and later presenters receive the
		// same interactor. MembersInjectors.noOp() means there are no supertype fields to inject
		// into the interactor.
		this.authoriseInteractorProvider = ScopedProvider.create(AuthorisePaymentsInteractorFactory.create(
				MembersInjectors.noOp(), 
				executorService, 
				rxScheduler, 
				softTokenInteractor, 
				paymentsService, 
				sessionManager, 
				networkMonitor, 
				deviceInfo, 
				pinMangler));
		// Separate from the Registry-backed sessionManager field; this provider supplies the
		// SessionManager that the presenter factory needs.
		this.userSession = new Factory<SessionManager>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public SessionManager get() {  
				SessionManager instance = connectApplicationComponent.getSessionManager();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		// Uses builder.authorisePresenterModule, which build() has already defaulted, so the
		// module is never null here.
		this.presenterProvider = AuthorisePresenterFactory.create(builder.authorisePresenterModule, authoriseInteractorProvider, userSession);
		this.application = new Factory<MemoryTrimState>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public MemoryTrimState get() {  
				MemoryTrimState instance = connectApplicationComponent.getMemoryTrimState();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.accessibilityManager = new Factory<AccessibilityManager>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public AccessibilityManager get() {  
				AccessibilityManager instance = connectApplicationComponent.getAccessibilityManager();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.utils = new Factory<AccessibilityAnnouncer>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public AccessibilityAnnouncer get() {  
				AccessibilityAnnouncer instance = connectApplicationComponent.getAccessibilityAnnouncer();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.analytics = new Factory<AndroidResources>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public AndroidResources get() {  
				AndroidResources instance = connectApplicationComponent.getAndroidResources();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		this.dialogManager = new Factory<KeyboardHelper>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public KeyboardHelper get() {  
				KeyboardHelper instance = connectApplicationComponent.getKeyboardHelper();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		// Root of the injector chain: BaseActivity gets a noOp supertype step, five
		// AppComponent-backed providers and the PageTrackerProvider instance.
		this.baseActivityInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), 
				application, 
				accessibilityManager, 
				utils, 
				analytics, 
				dialogManager, 
				PageTrackerProvider.instance());
		this.errorHandler = new Factory<ObjectRegistryContract>() {
			private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

			@Override
			public ObjectRegistryContract get() {  
				ObjectRegistryContract instance = connectApplicationComponent.getObjectRegistry();
				if (instance == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return instance;
			}
		};
		// Wraps baseActivityInjector as the supertype step for MvpActivity, which adds the
		// errorHandler, executor and utils providers.
		this.presenterInjector = MvpActivity_MembersInjector.create(baseActivityInjector, 
				errorHandler, 
				executor, 
				utils);
		// The IdleTimeoutActivity step only forwards to the MvpActivity injector and adds no
		// providers.
		this.viewInjector = MembersInjectors.delegatingTo(presenterInjector);
		// Final link: injecting an AuthorisePaymentsActivity passes through viewInjector,
		// presenterInjector and baseActivityInjector, and also sets utils, analytics and
		// dialogManager for the activity itself. As a result, utils is handed to three levels and
		// analytics to two, each through its own provider call.
		this.activityInjector = AuthorisePaymentsActivityMembersInjector.create(viewInjector, utils, analytics, dialogManager);
	}

	@Override
	public AuthoriseContract.AuthorisePresenter getPresenter() {
		// Returns a new presenter on each call because the factory is unscoped, though every one
		// shares a single interactor. Keep the result instead of calling again for the same
		// screen.
		return presenterProvider.get();
	}

	@Override
	public void inject(AuthorisePaymentsActivity activity) {
		// Runs the whole chain built in initialize on the given activity; call it before the
		// activity reads any injected field.
		activityInjector.injectMembers(activity);
	}		

	/**
	 * Collects the two inputs; its setters reject null, and build() is the only way to create the
	 * component.
	 */
	public static final class Builder {
		private AuthorisePresenterModule authorisePresenterModule;
		private AppComponent connectApplicationComponent;

		private Builder() {  
		}

		public AuthoriseComponent build() {  
			// A missing presenter module is replaced by a fresh AuthorisePresenterModule. A
			// missing AppComponent is an error, because every Factory in initialize reads from it.
			if (authorisePresenterModule == null) {
				this.authorisePresenterModule = new AuthorisePresenterModule();
			}
			if (connectApplicationComponent == null) {
				throw new IllegalStateException("connectApplicationComponent must be set");
			}
			return new DaggerAuthoriseComponent(this);
		}

		/**
		 * This setter, named authorisePaymentsModule, stores into authorisePresenterModule.
		 * Passing null throws at once instead of falling back to the default in build().
		 */
		public Builder authorisePaymentsModule(AuthorisePresenterModule authorisePaymentsModule) {
			if (authorisePaymentsModule == null) {
				throw new NullPointerException("authorisePaymentsModule");
			}
			this.authorisePresenterModule = authorisePaymentsModule;
			return this;
		}

		/**
		 * Required before build(). Null is rejected here with a NullPointerException, and leaving
		 * this call out makes build() throw an IllegalStateException.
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
