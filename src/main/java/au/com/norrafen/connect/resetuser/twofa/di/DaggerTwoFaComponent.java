/*
 * Builds the two-factor screen's object graph on top of an AppComponent and serves it through
 * getPresenter() and inject(). The Builder checks its inputs, then the private constructor runs
 * initialize() once. That call wires a chain of providers: app-level dependencies are read from
 * the AppComponent on demand and feed the TwoFaPresenter provider, which feeds the State provider
 * through TwoFaModule, which in turn feeds the Presenter provider. A second chain of members
 * injectors, running from BaseActivity through MvpActivity to TwoFaActivity, fills the activity's
 * fields. No provider is wrapped in a caching provider, so each get() walks its chain again.
 */
package au.com.norrafen.connect.resetuser.twofa.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaPresenter;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaPresenterFactory;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivity;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivityMembersInjector;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerTwoFaComponent implements TwoFaComponent {
  /**
   * Supplies the ExecutorService from AppComponent; only useCaseProvider consumes it.
   */
  private Provider<ExecutorService> executorServiceProvider;

  /**
   * Handed to presenterInjector as its first argument, so it must be built before it.
   */
  private MembersInjector<BaseActivity> baseActivityInjector;

  /**
   * Built from baseActivityInjector plus the object registry, Executor and AccessibilityAnnouncer
   * providers, then handed on to twoFaActivityInjector.
   */
  private MembersInjector<MvpActivity<TwoFaContract.Presenter, TwoFaContract.State, TwoFaComponent>> presenterInjector;

  /**
   * Supplies the ObjectRegistryContract from AppComponent; only presenterInjector uses it.
   */
  private Provider<ObjectRegistryContract> navigatorProvider;

  /**
   * The injector behind inject(TwoFaActivity); it also receives the PinMangler provider.
   */
  private MembersInjector<TwoFaActivity> twoFaActivityInjector;

  /**
   * Supplies the Otto Bus; only eventBusProvider uses it.
   */
  private Provider<com.squareup.otto.Bus> trackerProvider;

  private Provider<IdpAuthService> idpAuthServiceProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<PinMangler> pinManglerProvider;

  /**
   * Supplies the plain Executor, which eventBusProvider and presenterInjector both use.
   */
  private Provider<Executor> executorProvider;

  /**
   * Supplies ErrorEventPublisher built from the bus and executor providers.
   */
  private Provider<ErrorEventPublisher> eventBusProvider;

  /**
   * Supplies the CrashReporter from AppComponent to the TwoFaPresenter factory.
   */
  private Provider<CrashReporter> appStateProvider;

  /**
   * Supplies TwoFaPresenter from five app-level providers, with no field injection afterwards.
   */
  private Provider<TwoFaPresenter> useCaseProvider;

  private Provider<TwoFaContract.State> stateProvider;

  /**
   * Backs getPresenter(); each call asks stateProvider for a State and passes it to
   * TwoFaModule.providePresenter.
   */
  private Provider<TwoFaContract.Presenter> presenterProvider;

  private Provider<MemoryTrimState> connectApplicationProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  /**
   * Supplies the AccessibilityAnnouncer, which both baseActivityInjector and presenterInjector
   * use.
   */
  private Provider<AccessibilityAnnouncer> deviceUtilsProvider;

  private Provider<AndroidResources> appHelperProvider;

  /**
   * Supplies the KeyboardHelper. Like connectApplicationProvider, accessibilityManagerProvider and
   * appHelperProvider, only baseActivityInjector uses it.
   */
  private Provider<KeyboardHelper> resourceProvider;

  /**
   * Reached only through Builder.build(), which has already checked the AppComponent. The assert
   * runs only when assertions are enabled.
   */
  private DaggerTwoFaComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call appComponent(...), optionally twoFaModule(...), and then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field must be assigned before a later factory takes it as an argument, because a field
   * read before its assignment is passed on as null. For example, eventBusProvider must follow
   * trackerProvider and executorProvider, and useCaseProvider must follow all five providers it
   * takes.
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.connectApplicationComponent when it is created. On
    // every get() it calls the matching AppComponent getter and throws NullPointerException if
    // that getter returns null. The same pattern repeats for each app-level dependency below.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {
        return executorService();
      }

      public ExecutorService executorService() {
        ExecutorService service = appComponent.getExecutorService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.trackerProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        return eventBus();
      }

      public com.squareup.otto.Bus eventBus() {
        com.squareup.otto.Bus bus = appComponent.getBus();
        if (bus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };
    this.executorProvider = new Factory<Executor>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Executor get() {
        return executor();
      }

      public Executor executor() {
        Executor executor = appComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    // Comes after trackerProvider and executorProvider, whose current values it receives.
    this.eventBusProvider =
        ErrorEventPublisherFactory.create(trackerProvider, executorProvider);
    this.idpAuthServiceProvider = new Factory<IdpAuthService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public IdpAuthService get() {
        return idpAuthService();
      }

      public IdpAuthService idpAuthService() {
        IdpAuthService service = appComponent.getIdpAuthService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.configurationProvider = new Factory<Configuration>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Configuration get() {
        return configuration();
      }

      public Configuration configuration() {
        Configuration configuration = appComponent.getConfiguration();
        if (configuration == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return configuration;
      }
    };
    this.appStateProvider = new Factory<CrashReporter>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public CrashReporter get() {
        return appState();
      }

      public CrashReporter appState() {
        CrashReporter appState = appComponent.getCrashReporter();
        if (appState == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return appState;
      }
    };
    // The noOp() injector does nothing, so no TwoFaPresenter fields are set after construction.
    // All five providers passed here are assigned above.
    this.useCaseProvider = TwoFaPresenterFactory.create(MembersInjectors.<TwoFaPresenter>noOp(),
        executorServiceProvider,
        eventBusProvider,
        idpAuthServiceProvider,
        configurationProvider,
        appStateProvider);
    // State is whatever TwoFaPresenter instance useCaseProvider returns (see
    // TwoFaModule.provideState). presenterProvider depends on stateProvider, so these two lines
    // keep this order.
    this.stateProvider = StateFactory.create(builder.twoFaModule, useCaseProvider);
    this.presenterProvider = PresenterFactory.create(builder.twoFaModule, stateProvider);
    this.connectApplicationProvider = new Factory<MemoryTrimState>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public MemoryTrimState get() {
        return connectApplication();
      }

      public MemoryTrimState connectApplication() {
        MemoryTrimState application = appComponent.getMemoryTrimState();
        if (application == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return application;
      }
    };
    this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityManager get() {
        return accessibilityManager();
      }

      public AccessibilityManager accessibilityManager() {
        AccessibilityManager manager = appComponent.getAccessibilityManager();
        if (manager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return manager;
      }
    };
    this.deviceUtilsProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        return deviceUtils();
      }

      public AccessibilityAnnouncer deviceUtils() {
        AccessibilityAnnouncer deviceUtils = appComponent.getAccessibilityAnnouncer();
        if (deviceUtils == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return deviceUtils;
      }
    };
    this.appHelperProvider = new Factory<AndroidResources>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AndroidResources get() {
        return appHelper();
      }

      public AndroidResources appHelper() {
        AndroidResources appHelper = appComponent.getAndroidResources();
        if (appHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return appHelper;
      }
    };
    this.resourceProvider = new Factory<KeyboardHelper>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public KeyboardHelper get() {
        return resourceProvider();
      }

      public KeyboardHelper resourceProvider() {
        KeyboardHelper resources = appComponent.getKeyboardHelper();
        if (resources == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resources;
      }
    };
    // The five AppComponent-backed providers passed here must already exist, and the noOp()
    // injector passed first does nothing.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            connectApplicationProvider,
            accessibilityManagerProvider,
            deviceUtilsProvider,
            appHelperProvider,
            resourceProvider,
            PageTrackerProvider.instance());
    // Must be assigned before presenterInjector below, which receives it.
    this.navigatorProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ObjectRegistryContract get() {
        return navigator();
      }

      public ObjectRegistryContract navigator() {
        ObjectRegistryContract registry = appComponent.getObjectRegistry();
        if (registry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return registry;
      }
    };
    // Combines baseActivityInjector with three providers; twoFaActivityInjector builds on the
    // result.
    this.presenterInjector =
        MvpActivity_MembersInjector.create(
            baseActivityInjector, navigatorProvider, executorProvider, deviceUtilsProvider);
    // Only twoFaActivityInjector needs it, so it can be created this late.
    this.pinManglerProvider = new Factory<PinMangler>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PinMangler get() {
        return pinMangler();
      }

      public PinMangler pinMangler() {
        PinMangler mangler = appComponent.getPinMangler();
        if (mangler == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return mangler;
      }
    };
    // The last link in the injector chain, adding the PinMangler provider on top of
    // presenterInjector.
    this.twoFaActivityInjector =
        TwoFaActivityMembersInjector.create(presenterInjector, pinManglerProvider);
  }

  /**
   * For example, getPresenter() runs PresenterFactory.get(), which calls stateProvider.get(),
   * which calls useCaseProvider.get(). The default TwoFaModule.provideState returns that
   * TwoFaPresenter unchanged, and providePresenter wraps it in a new TwoFaResetPresenter.
   */
  @Override
  public TwoFaContract.Presenter getPresenter() {
    return presenterProvider.get();
  }

  /**
   * No injector in this chain receives presenterProvider, so injecting the activity never creates
   * a presenter; that happens only through getPresenter().
   */
  @Override
  public void inject(TwoFaActivity twoFaActivity) {
    twoFaActivityInjector.injectMembers(twoFaActivity);
  }

  /**
   * Collects the inputs for a component: the module is optional and the AppComponent is required.
   */
  public static final class Builder {
    private TwoFaModule twoFaModule;

    /**
     * Captured by every AppComponent-backed factory when initialize() runs.
     */
    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Each call constructs a new component. A defaulted TwoFaModule stays stored in the builder,
     * though, so later builds from the same builder reuse that one module. A missing AppComponent
     * fails here with IllegalStateException rather than later at a get().
     */
    public au.com.norrafen.connect.resetuser.twofa.di.TwoFaComponent build() {
      if (twoFaModule == null) {
        this.twoFaModule = new TwoFaModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerTwoFaComponent(this);
    }

    /**
     * Rejects null at once. Leaving the module unset lets build() supply a new TwoFaModule
     * instead.
     */
    public Builder twoFaModule(TwoFaModule twoFaModule) {
      if (twoFaModule == null) {
        throw new NullPointerException("twoFaModule");
      }
      this.twoFaModule = twoFaModule;
      return this;
    }

    /**
     * Rejects null here, so build() throws only when this was never called.
     */
    public Builder appComponent(
        AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
