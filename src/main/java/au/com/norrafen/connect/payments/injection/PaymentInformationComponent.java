/*
 * Builds the object graph for PaymentInformationActivity and injects it on request. Providers
 * adapted from AppComponent getters feed two presenter chains. The first chain is a
 * PaymentTransactionsPresenter made through its own injector and factory. The second is the
 * PaymentInformationPresenter, built through BasePresenter and ConfiguredPresenter injectors and
 * then its own injector, which also takes the transactions-presenter provider. An
 * ActivityPresenterDependencies module supplies the scoped view and router. The activity side
 * stacks BaseActivity, BaseSessionActivity and activity-level injectors. The Builder needs both
 * inputs before build(); the constructor wires everything once, and inject is the only operation
 * afterwards.
 */
package au.com.norrafen.connect.payments.injection;

import android.view.accessibility.AccessibilityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.analytics.ProfileTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenterFactory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenterMembersInjector;
import au.com.norrafen.connect.payments.presentation.detail.PaymentTransactionsPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentTransactionsPresenter_Factory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentTransactionsPresenter_MembersInjector;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivityMembersInjector;
import au.com.norrafen.connect.payments.providers.ActivityPresenterDependencies;
import au.com.norrafen.connect.payments.providers.ActivityPresenterFactory;
import au.com.norrafen.connect.payments.providers.ActivityViewFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.otnsdk.OtnService;

import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import com.squareup.otto.Bus;

/**
 * Fields are grouped by the type they hold, not by field name: schedulerProvider gives the
 * SessionManager, dateFormatterProvider the ResourceProvider, networkMonitorProvider the
 * ProfileTracker and otnSdkProvider the OtnService. Each field is set once in initialize.
 */
public final class PaymentInformationComponent
    implements
        PaymentInformationActivityInjector {
	private Provider<InitialisationManager> initialisationProvider;
	private Provider<SessionManager> schedulerProvider;
	private Provider<Configuration> configurationProvider;
	private Provider<ErrorEventPublisher> eventDispatcherProvider;
	/**
	 * Scoped view from the module; paymentInformationMapperProvider below holds the matching
	 * PaymentInformationRouter, also scoped.
	 */
	private Provider<PaymentInformationPresenter.PaymentInformationView> paymentInformationPresenterProvider;
	private Provider<PaymentInformationPresenter.PaymentInformationRouter> paymentInformationMapperProvider;
	private MembersInjector<BasePresenter<PaymentInformationPresenter.PaymentInformationView, PaymentInformationPresenter.PaymentInformationRouter>> paymentInformationPresenterMvpProvider;
	private MembersInjector<ConfiguredPresenter<PaymentInformationPresenter.PaymentInformationView, PaymentInformationPresenter.PaymentInformationRouter>> paymentInformationViewPresenterProvider;
	/**
	 * Injector for the PaymentInformationPresenter's own level;
	 * paymentInformationPresenterFactoryProvider uses it to produce presenters.
	 */
	private MembersInjector<PaymentInformationPresenter> paymentInformationPresenterFactory;
	private Provider<PaymentInformationPresenter> paymentInformationPresenterFactoryProvider;
	private Provider<MemoryTrimState> applicationProvider;
	private Provider<AccessibilityManager> accessibilityManagerProvider;
	private Provider<AccessibilityAnnouncer> networkUtilProvider;
	private Provider<AndroidResources> errorHandlerProvider;
	private Provider<KeyboardHelper> navigatorProvider;
	private MembersInjector<BaseActivity<PaymentInformationPresenter>> baseActivityProvider;
	private MembersInjector<PaymentInformationActivity> paymentInformationActivityInjector;
	private Provider<Executor> executorProvider;
	private Provider<com.squareup.otto.Bus> eventBusProvider;
	private Provider<ExecutorService> executorServiceProvider;
	private Provider<PaymentsService> paymentsServiceProvider;
	/**
	 * Injector and factory for the PaymentTransactionsPresenter; the factory provider is handed to
	 * the PaymentInformationPresenter injector.
	 */
	private MembersInjector<PaymentTransactionsPresenter> paymentInformationModelProvider;
	private Provider<PaymentTransactionsPresenter> paymentInformationModelFactoryProvider;
	private Provider<ResourceProvider> dateFormatterProvider;
	private MembersInjector<BaseSessionActivity<PaymentInformationPresenter>> activityViewProvider;
	private Provider<ProfileTracker> networkMonitorProvider;
	private Provider<OtnService> otnSdkProvider;

	/**
	 * Private, so only Builder.build() creates a component after checking both inputs; the assert
	 * is active only when the JVM runs with assertions enabled.
	 */
	private PaymentInformationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order. Each create call gets the current values of its argument
   * fields, so every provider must be assigned before the injector or factory that takes it, or
   * null would be handed in.
   */
  private void initialize(final Builder builder) {
    // Each AppComponent adapter keeps the component in a final field and calls its getter on every
    // get(), with no caching. A null return throws NullPointerException when the value is
    // requested.
    this.applicationProvider = new Factory<MemoryTrimState>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public MemoryTrimState get() {
        MemoryTrimState memoryTrimState = appComponent.getMemoryTrimState();
        if (memoryTrimState == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return memoryTrimState;
      }
    };
    this.initialisationProvider = new Factory<InitialisationManager>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public InitialisationManager get() {
        InitialisationManager initialisationManager = appComponent.getInitialisationManager();
        if (initialisationManager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return initialisationManager;
      }
    };
    this.schedulerProvider = new Factory<SessionManager>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public SessionManager get() {
        SessionManager sessionManager = appComponent.getSessionManager();
        if (sessionManager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return sessionManager;
      }
    };
    this.configurationProvider = new Factory<Configuration>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Configuration get() {
        Configuration configuration = appComponent.getConfiguration();
        if (configuration == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return configuration;
      }
    };
    this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus eventBus = appComponent.getBus();
        if (eventBus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return eventBus;
      }
    };
    this.executorProvider = new Factory<Executor>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Executor get() {
        Executor executor = appComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    // Needs the Bus and Executor providers assigned above. The same publisher provider is passed
    // to two injectors: the BasePresenter level and the PaymentTransactionsPresenter.
    this.eventDispatcherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // ScopedProvider returns the module's view on the first get() and reuses it for this
    // component's life. Each component built gets its own view and router.
    this.paymentInformationPresenterProvider =
        ScopedProvider.create(ActivityViewFactory.create(builder.paymentInformationModule));
    this.paymentInformationMapperProvider =
        ScopedProvider.create(ActivityPresenterFactory.create(builder.paymentInformationModule));
    // BasePresenter level, typed with PaymentInformationView and PaymentInformationRouter. Its six
    // providers are passed by position: InitialisationManager, SessionManager, Configuration,
    // ErrorEventPublisher, view and router.
    this.paymentInformationPresenterMvpProvider =
        
        	BasePresenterMembersInjector.<PaymentInformationPresenter.
            PaymentInformationView, PaymentInformationPresenter.
            PaymentInformationRouter>create(
                initialisationProvider,
                schedulerProvider,
                configurationProvider,
                eventDispatcherProvider,
                paymentInformationPresenterProvider,
                paymentInformationMapperProvider);
    // The type arguments are not written here; Java infers them from the field's declared type. It
    // wraps the BasePresenter injector and again takes the SessionManager and Configuration
    // providers.
    this.paymentInformationViewPresenterProvider =
        ConfiguredPresenterMembersInjector.create(
            paymentInformationPresenterMvpProvider,
            schedulerProvider,
            configurationProvider);
    // ExecutorService and PaymentsService bridges feed only the transactions-presenter injector
    // below, so they are assigned just before it.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService service = appComponent.getExecutorService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.paymentsServiceProvider = new Factory<PaymentsService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PaymentsService get() {
        PaymentsService service = appComponent.getPaymentsService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    // Takes three providers: ExecutorService, PaymentsService and the shared error-event
    // publisher.
    this.paymentInformationModelProvider =
        PaymentTransactionsPresenter_MembersInjector.create(
            executorServiceProvider, paymentsServiceProvider, eventDispatcherProvider);
    // It must come after its injector; the PaymentInformationPresenter injector below takes this
    // provider as its second argument.
    this.paymentInformationModelFactoryProvider =
        PaymentTransactionsPresenter_Factory.create(paymentInformationModelProvider);
    // The ResourceProvider, ProfileTracker and OtnService bridges are used only by the
    // PaymentInformationPresenter injector below. They must therefore be assigned before that
    // injector is created.
    this.dateFormatterProvider = new Factory<ResourceProvider>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ResourceProvider get() {
        ResourceProvider resourceProvider = appComponent.getResourceProvider();
        if (resourceProvider == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resourceProvider;
      }
    };
    this.networkMonitorProvider = new Factory<ProfileTracker>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ProfileTracker get() {
        ProfileTracker sessionTracker = appComponent.getProfileTracker();
        if (sessionTracker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return sessionTracker;
      }
    };
    this.otnSdkProvider = new Factory<OtnService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public OtnService get() {
        OtnService otnService = appComponent.getOtnSdk();
        if (otnService == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return otnService;
      }
    };
    // Five positional arguments: the ConfiguredPresenter-level injector first, then the
    // transactions-presenter, ResourceProvider, ProfileTracker and OtnService providers, in the
    // order the injector expects.
    this.paymentInformationPresenterFactory =
        PaymentInformationPresenterMembersInjector.create(
            paymentInformationViewPresenterProvider,
            paymentInformationModelFactoryProvider,
            dateFormatterProvider,
            networkMonitorProvider,
            otnSdkProvider);
    // Produces PaymentInformationPresenter instances through the injector above. It is not scoped,
    // and in this component only the BaseActivity injector receives it.
    this.paymentInformationPresenterFactoryProvider =
        PaymentInformationPresenterFactory.create(paymentInformationPresenterFactory);
    // The next four bridges and applicationProvider feed the BaseActivity injector. The
    // AndroidResources and AccessibilityAnnouncer providers are also passed to the activity-level
    // injector at the end.
    this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityManager get() {
        AccessibilityManager manager = appComponent.getAccessibilityManager();
        if (manager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return manager;
      }
    };
    this.networkUtilProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
        if (announcer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return announcer;
      }
    };
    this.errorHandlerProvider = new Factory<AndroidResources>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AndroidResources get() {
        AndroidResources resources = appComponent.getAndroidResources();
        if (resources == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resources;
      }
    };
    this.navigatorProvider = new Factory<KeyboardHelper>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper keyboardHelper = appComponent.getKeyboardHelper();
        if (keyboardHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return keyboardHelper;
      }
    };
    // Passes MembersInjectors.noOp() as the supertype injector, so no members above BaseActivity
    // are injected. The presenter provider goes third, after the MemoryTrimState provider.
    this.baseActivityProvider =
        
        	BaseActivityMembersInjector.<PaymentInformationPresenter>create(
                dagger.internal.MembersInjectors.noOp(),
                applicationProvider,
                paymentInformationPresenterFactoryProvider,
                accessibilityManagerProvider,
                networkUtilProvider,
                errorHandlerProvider,
                navigatorProvider,
                PageTrackerProvider.instance());
    // BaseSessionActivity level wraps the BaseActivity injector and adds the SessionManager
    // provider.
    this.activityViewProvider =
        
        	BaseSessionActivityMembersInjector
                .<PaymentInformationPresenter>create(
                        baseActivityProvider,
                schedulerProvider);
    // Top of the chain. Besides the BaseSessionActivity injector, it takes the AndroidResources
    // and AccessibilityAnnouncer providers a second time rather than the presenter provider.
    this.paymentInformationActivityInjector =
        
        	PaymentInformationActivityMembersInjector.create(
                activityViewProvider,
                errorHandlerProvider,
                networkUtilProvider);
  }

  /**
   * Hands the activity to the top injector. All fields are set by then, because initialize runs
   * inside the constructor before the component is returned.
   */
  @Override
  public void inject(PaymentInformationActivity activity) {
    paymentInformationActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the module and the AppComponent. Setters fail fast on null, a later call to a setter
   * replaces the earlier value, and each build() call creates a separate component with its own
   * scoped view and router.
   */
  public static final class Builder {
    private ActivityPresenterDependencies paymentInformationModule;
    private AppComponent connectApplicationComponent;

    private Builder() {
    }

    /**
     * Checks the module first, then the AppComponent. Example: a Builder given only the module
     * fails with "connectApplicationComponent must be set"; with both set, it returns a new
     * component typed as PaymentInformationActivityInjector.
     */
    public PaymentInformationActivityInjector build() {
      if (paymentInformationModule == null) {
        throw new IllegalStateException("paymentInformationModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException(
            "connectApplicationComponent must be set");
      }
      return new PaymentInformationComponent(this);
    }

    /**
     * Throws NullPointerException with the argument name on null, and returns this so calls can be
     * chained.
     */
    public Builder setPaymentInformationModule(
        ActivityPresenterDependencies paymentInformationModule) {
      if (paymentInformationModule == null) {
        throw new NullPointerException("paymentInformationModule");
      }
      this.paymentInformationModule = paymentInformationModule;
      return this;
    }

    /**
     * Same null rule. The stored component is what every AppComponent adapter reads when
     * initialize runs.
     */
    public Builder setConnectApplicationComponent(
        AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
