/*
 * Builds the object graph that PaymentHistoryActivity needs and fills its fields on request. Small
 * adapters expose values held by an AppComponent as providers, and a PresenterDependencies module
 * supplies the presenter's view and router. Members injectors are stacked from the BasePresenter
 * level up through ConfiguredPresenter to the PaymentIdPresenter, then from BaseActivity through
 * BaseSessionActivity to the activity itself. The Builder must receive both inputs before build()
 * creates the component, and the constructor wires every field once, in dependency order. After
 * that, inject is the only operation, and the AppComponent getters run only when a provider's
 * get() is called, never during wiring.
 */
package au.com.norrafen.connect.payments.injection;

import android.view.accessibility.AccessibilityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.analytics.SettingsTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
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
import au.com.norrafen.connect.payments.presentation.detail.PaymentIdMembersInjector;
import au.com.norrafen.connect.payments.presentation.detail.PaymentIdPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentIdPresenterFactory;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivityMembersInjector;
import au.com.norrafen.connect.payments.providers.CommonPresenterFactory;
import au.com.norrafen.connect.payments.providers.PresenterDependencies;
import au.com.norrafen.connect.payments.providers.PresenterModelFactory;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import java.util.concurrent.Executor;

import com.squareup.otto.Bus;

/**
 * Each field holds either a Provider, which returns a dependency on demand, or a MembersInjector,
 * which fills the fields of an object that already exists. All of them are assigned once in
 * initialize and only read afterwards. When tracing a dependency, go by the generic type rather
 * than the field name: schedulerProvider supplies the SessionManager, navigatorProvider the
 * KeyboardHelper and networkUtilProvider the AccessibilityAnnouncer.
 */
public final class PaymentHistoryComponent implements PaymentHistoryActivityInjector {
	private Provider<Configuration> configurationProvider;
	private Provider<MemoryTrimState> applicationProvider;
	private Provider<Executor> executorProvider;
	private Provider<ErrorEventPublisher> eventDispatcherProvider;
	private Provider<PaymentIdPresenter.PaymentIdView> paymentHistoryMapperProvider;
	private Provider<ConfiguredPresenter.Router> paymentHistoryFilterProvider;
	private MembersInjector<BasePresenter<PaymentIdPresenter.PaymentIdView, ConfiguredPresenter.Router>> paymentHistoryPresenterProvider;
	private MembersInjector<ConfiguredPresenter<PaymentIdPresenter.PaymentIdView, ConfiguredPresenter.Router>> paymentHistoryViewPresenterProvider;
	private Provider<PaymentIdPresenter> paymentHistoryProvider;
	private Provider<InitialisationManager> initialisationProvider;
	private Provider<SessionManager> schedulerProvider;
	private Provider<com.squareup.otto.Bus> eventBusProvider;
	private Provider<SettingsTracker> connectServiceProvider;
	private Provider<AccessibilityManager> accessibilityManagerProvider;
	private Provider<AccessibilityAnnouncer> networkUtilProvider;
	private Provider<AndroidResources> errorHandlerProvider;
	private Provider<KeyboardHelper> navigatorProvider;
	private MembersInjector<BaseActivity<PaymentIdPresenter>> baseActivityProvider;
	private MembersInjector<BaseSessionActivity<PaymentIdPresenter>> activityViewProvider;
	private MembersInjector<PaymentIdPresenter> paymentHistoryViewProvider;
	private MembersInjector<PaymentHistoryActivity> paymentHistoryActivityInjector;

	/**
	 * Private, so a component can only come from Builder.build(), which has already checked that
	 * both inputs are set; the assert adds a check only when the JVM runs with assertions enabled.
	 */
	private PaymentHistoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies. Each create call receives the current values of the
   * fields passed to it, so a provider must be assigned before any injector or factory that takes
   * it; moving a line above its inputs would hand in null.
   */
  private void initialize(final Builder builder) {
    // Each AppComponent adapter copies the component into its own final field when constructed and
    // calls the matching getter on every get() without caching. A null result throws
    // NullPointerException when the value is requested, instead of leaving an injected field null.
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
    // Needs the Bus and Executor providers assigned just above. The resulting publisher provider
    // goes only to the BasePresenter injector below.
    this.eventDispatcherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // ScopedProvider asks the module for the view on the first get() and returns that same
    // instance for the rest of this component's life. The router below works the same way, so a
    // second component built from the same Builder gets its own pair.
    this.paymentHistoryMapperProvider =
        ScopedProvider.create(PresenterModelFactory.create(builder.paymentHistoryModule));
    this.paymentHistoryFilterProvider =
        ScopedProvider.create(CommonPresenterFactory.create(builder.paymentHistoryModule));
    // BasePresenter level, typed with PaymentIdView and ConfiguredPresenter.Router to match the
    // two scoped providers. The six providers are passed by position: InitialisationManager,
    // SessionManager, Configuration, ErrorEventPublisher, then view and router.
    this.paymentHistoryPresenterProvider =
        
        	BasePresenterMembersInjector.<PaymentIdPresenter.
            PaymentIdView, ConfiguredPresenter.Router>create(
                initialisationProvider,
                schedulerProvider,
                configurationProvider,
                eventDispatcherProvider,
                paymentHistoryMapperProvider,
                paymentHistoryFilterProvider);
    // ConfiguredPresenter level: it takes the BasePresenter-level injector as its first argument
    // and receives the SessionManager and Configuration providers again for its own level.
    this.paymentHistoryViewPresenterProvider =
        
        	ConfiguredPresenterMembersInjector.<PaymentIdPresenter.
            PaymentIdView, ConfiguredPresenter.Router>create(
                paymentHistoryPresenterProvider,
                schedulerProvider,
                configurationProvider);
    // The SettingsTracker bridge is assigned here because the presenter injector below is its only
    // user.
    this.connectServiceProvider = new Factory<SettingsTracker>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public SettingsTracker get() {
        SettingsTracker loggingHelper = appComponent.getSettingsTracker();
        if (loggingHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return loggingHelper;
      }
    };
    // The presenter's own injector sits on top of the two base levels and adds the SettingsTracker
    // provider.
    this.paymentHistoryViewProvider =
        PaymentIdMembersInjector.create(
            paymentHistoryViewPresenterProvider, connectServiceProvider);
    // Creates PaymentIdPresenter instances through paymentHistoryViewProvider. Unlike the view and
    // router it is not wrapped in ScopedProvider, and both the BaseActivity injector and the
    // activity-level injector take it.
    this.paymentHistoryProvider =
        PaymentIdPresenterFactory.create(paymentHistoryViewProvider);
    // This bridge and the next three are read only by the BaseActivity injector, as is
    // applicationProvider.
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
    // Passes MembersInjectors.noOp() as the supertype injector, so nothing above BaseActivity is
    // injected. PageTrackerProvider.instance() is passed directly rather than kept in a field.
    this.baseActivityProvider =
        
        	BaseActivityMembersInjector.<PaymentIdPresenter>create(
                dagger.internal.MembersInjectors.noOp(),
                applicationProvider,
                paymentHistoryProvider,
                accessibilityManagerProvider,
                networkUtilProvider,
                errorHandlerProvider,
                navigatorProvider,
                PageTrackerProvider.instance());
    // BaseSessionActivity level wraps the BaseActivity injector and adds the SessionManager
    // provider.
    this.activityViewProvider =
        
        	BaseSessionActivityMembersInjector.<PaymentIdPresenter>create(
                baseActivityProvider,
                schedulerProvider);
    // Top of the chain. The activity's own injector wraps the BaseSessionActivity injector and
    // receives paymentHistoryProvider a second time for the activity level.
    this.paymentHistoryActivityInjector =
        PaymentHistoryActivityMembersInjector.create(
            activityViewProvider, paymentHistoryProvider);
  }

  /**
   * Delegates to the top injector, which receives the lower-level injectors. Every field is
   * already assigned here because the constructor finished initialize before this object could be
   * returned.
   */
  @Override
  public void inject(PaymentHistoryActivity activity) {
    paymentHistoryActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. A setter called twice keeps the last value, and calling
   * build() twice gives two independent components, each with its own scoped view and router.
   */
  public static final class Builder {
    private PresenterDependencies paymentHistoryModule;
    private AppComponent
        connectApplicationComponent;

    private Builder() {
    }

    /**
     * Returns the component typed as PaymentHistoryActivityInjector. Example:
     * builder().setConnectApplicationComponent(app).build() without the module fails on the first
     * check with "paymentHistoryModule must be set"; the AppComponent check only runs once the
     * module is present.
     */
    public PaymentHistoryActivityInjector build() {
      if (paymentHistoryModule == null) {
        throw new IllegalStateException("paymentHistoryModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException(
            "connectApplicationComponent must be set");
      }
      return new PaymentHistoryComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the argument, so a missing module
     * shows up at the call site rather than later in build(). It returns this, so setters can be
     * chained.
     */
    public Builder setPaymentHistoryModule(
        PresenterDependencies paymentHistoryModule) {
      if (paymentHistoryModule == null) {
        throw new NullPointerException("paymentHistoryModule");
      }
      this.paymentHistoryModule = paymentHistoryModule;
      return this;
    }

    /**
     * Same null rule as the module setter. The stored component is read by every AppComponent
     * adapter when initialize runs.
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
