/*
 * Assembles the splash screen's object graph from one AppComponent. A Builder collects that
 * component and an optional SplashModule, and build() runs initialize once. initialize wraps each
 * AppComponent getter in a Factory, combines those factories into a SplashPresenter provider,
 * adapts it through the module into a SplashViewModel provider and then a SplashFlow provider, and
 * stacks three members injectors from BaseActivity up to SplashActivity. inject() and
 * getSplashFlow() then only read the finished providers. initialize must assign every provider
 * before any later create() call receives it, because those calls take the field's value at that
 * moment.
 */
package au.com.norrafen.connect.initialisation.splash.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.AppDynamicsInstrumenterFactory;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.initialisation.InitialisationStep;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivityMembersInjector;
import au.com.norrafen.connect.initialisation.splash.impl.SplashPresenter;
import au.com.norrafen.connect.initialisation.splash.impl.SplashPresenterFactory;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * Instances come only through Builder, and no shown method reassigns the provider and injector
 * fields after initialize.
 */
public final class SplashComponentImpl implements SplashComponent {
  private Provider<ExecutorService> getExecutorServiceProvider;

  /**
   * Despite its name, this field supplies the app component's event Bus, and the error event
   * publisher is built from it.
   */
  private Provider<Bus> getBuildInfoProvider;

  private Provider<Executor> getExecutorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<Configuration> getConfigurationProvider;

  private Provider<MobileSafeManager> getMobileSafeManagerProvider;

  /**
   * Supplies the StateStore returned by AppComponent.getStateStore.
   */
  private Provider<StateStore> getInitialisationComponentProvider;

  private Provider<SoftTokenService> getSoftTokenServiceProvider;

  /**
   * Supplies the SessionManager.
   */
  private Provider<SessionManager> getSecurityHelperProvider;

  private Provider<ScheduledExecutorService> getScheduledExecutorProvider;

  /**
   * Supplies the InitialisationManager returned by the app component.
   */
  private Provider<InitialisationManager> getInitialisationModuleProvider;

  private Provider<Context> getContextProvider;

  private Provider<UserAgentSettings> getUserAgentSettingsProvider;

  private Provider<AppDynamicsInstrumenter> appDynamicsInstrumenterProvider;

  /**
   * Supplies the InitialisationStep.
   */
  private Provider<InitialisationStep> getInitialisationRegistryProvider;

  private Provider<FeatureToggles> getFeatureTogglesProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Exposes the SplashPresenter provider as a SplashViewModel provider by way of the module.
   */
  private Provider<SplashContract.SplashViewModel> splashPresenterProvider2;

  private Provider<SplashContract.SplashFlow> provideSplashFlowProvider;

  private Provider<MemoryTrimState> getMemoryTrimStateProvider;

  private Provider<AccessibilityManager> getAccessibilityManagerProvider;

  /**
   * This field and the next two supply AccessibilityAnnouncer, AndroidResources and KeyboardHelper
   * in that order, whatever their names say.
   */
  private Provider<AccessibilityAnnouncer> getUtilHelperProvider;

  private Provider<au.com.norrafen.connect.common.AndroidResources> getNavigationHelperProvider;

  private Provider<KeyboardHelper> getAppSettingsProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Supplies the ObjectRegistryContract.
   */
  private Provider<ObjectRegistryContract> getReceiverRegistryProvider;

  private MembersInjector<MvpActivity<SplashContract.SplashFlow, SplashContract.SplashViewModel, SplashComponent>>
      mvpActivityMembersInjector;

  /**
   * Supplies the PermissionChecker that the SplashActivity injector uses.
   */
  private Provider<PermissionChecker> getLifecycleHelperProvider;

  /**
   * The outermost injector and the only one that inject() calls.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * The constructor is private so that instances come only from Builder.build(), which has already
   * checked for the app component; the assert fires only when JVM assertions are enabled.
   */
  private SplashComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, independent Builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Runs once per component, from the constructor. Order matters here: the create calls for
   * ErrorEventPublisherFactory, AppDynamicsInstrumenterFactory, SplashPresenterFactory and the
   * injectors receive provider fields by value, so each field must already be assigned. A provider
   * assigned after its use would be passed as null.
   */
  private void initialize(final Builder builder) {

    this.getExecutorServiceProvider =
        new Factory<ExecutorService>() {
          // Copied from the builder when this factory is created, so setting a different component
          // on the builder afterwards does not change this component.
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            // This factory caches nothing: each get() asks the app component again and returns
            // whatever that getter gives on that call.
            ExecutorService executorService = appComponent.getExecutorService();
            // A null from the app component becomes a NullPointerException at get() time rather
            // than at build time, and every factory below follows the same pattern.
            if (executorService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executorService;
          }
        };

    this.getBuildInfoProvider =
        new Factory<Bus>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public Bus get() {
            Bus eventBus = appComponent.getBus();
            if (eventBus == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return eventBus;
          }
        };

    // Shared by the error event publisher and the MvpActivity injector.
    this.getExecutorProvider =
        new Factory<Executor>() {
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

    // Needs the Bus and Executor providers, which is why both are assigned just above.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(getBuildInfoProvider, getExecutorProvider);

    this.getConfigurationProvider =
        new Factory<Configuration>() {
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

    this.getMobileSafeManagerProvider =
        new Factory<MobileSafeManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public MobileSafeManager get() {
            MobileSafeManager mobileSafeManager = appComponent.getMobileSafeManager();
            if (mobileSafeManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return mobileSafeManager;
          }
        };

    this.getInitialisationComponentProvider =
        new Factory<StateStore>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public StateStore get() {
            StateStore stateStore = appComponent.getStateStore();
            if (stateStore == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return stateStore;
          }
        };

    this.getSoftTokenServiceProvider =
        new Factory<SoftTokenService>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public SoftTokenService get() {
            SoftTokenService softTokenService = appComponent.getSoftTokenService();
            if (softTokenService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return softTokenService;
          }
        };

    this.getSecurityHelperProvider =
        new Factory<SessionManager>() {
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

    this.getScheduledExecutorProvider =
        new Factory<ScheduledExecutorService>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public ScheduledExecutorService get() {
            ScheduledExecutorService scheduledExecutor = appComponent.getScheduledExecutor();
            if (scheduledExecutor == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return scheduledExecutor;
          }
        };

    this.getInitialisationModuleProvider =
        new Factory<InitialisationManager>() {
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

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public Context get() {
            Context context = appComponent.getContext();
            if (context == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return context;
          }
        };

    this.getUserAgentSettingsProvider =
        new Factory<UserAgentSettings>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public UserAgentSettings get() {
            UserAgentSettings userAgentSettings = appComponent.getUserAgentSettings();
            if (userAgentSettings == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return userAgentSettings;
          }
        };

    // Takes the context, configuration and user agent providers, all assigned earlier; the
    // configuration provider is also reused by the presenter and the SplashActivity injector.
    this.appDynamicsInstrumenterProvider =
        AppDynamicsInstrumenterFactory.create(
            getContextProvider, getConfigurationProvider, getUserAgentSettingsProvider);

    this.getInitialisationRegistryProvider =
        new Factory<InitialisationStep>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public InitialisationStep get() {
            InitialisationStep initialisationStep = appComponent.getInitialisationStep();
            if (initialisationStep == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return initialisationStep;
          }
        };

    this.getFeatureTogglesProvider =
        new Factory<FeatureToggles>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public FeatureToggles get() {
            FeatureToggles featureToggles = appComponent.getFeatureToggles();
            if (featureToggles == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return featureToggles;
          }
        };

    // The presenter provider draws on the twelve providers assembled above, and
    // MembersInjectors.noOp() is a members injector that injects nothing.
    this.splashPresenterProvider =
        SplashPresenterFactory.create(
            MembersInjectors.noOp(),
            getExecutorServiceProvider,
            errorEventPublisherProvider,
            getConfigurationProvider,
            getMobileSafeManagerProvider,
            getInitialisationComponentProvider,
            getSoftTokenServiceProvider,
            getSecurityHelperProvider,
            getScheduledExecutorProvider,
            getInitialisationModuleProvider,
            appDynamicsInstrumenterProvider,
            getInitialisationRegistryProvider,
            getFeatureTogglesProvider);

    // builder.splashModule is never null here because build() fills in a default module;
    // SplashModule.provideSplashViewModel returns the presenter it is given as the view model.
    this.splashPresenterProvider2 =
        SplashPresenterProvider.create(builder.splashModule, splashPresenterProvider);

    // The last step of the presenter chain, and the only provider that getSplashFlow reads;
    // SplashModule.provideSplashFlow wraps a view model in a new SplashFlowPresenter on each call.
    this.provideSplashFlowProvider =
        SplashViewProvider.create(builder.splashModule, splashPresenterProvider2);

    // This factory and the next four feed BaseActivityMembersInjector rather than the presenter.
    this.getMemoryTrimStateProvider =
        new Factory<MemoryTrimState>() {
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

    this.getAccessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager accessibilityManager = appComponent.getAccessibilityManager();
            if (accessibilityManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return accessibilityManager;
          }
        };

    // Shared by the BaseActivity injector and the MvpActivity injector.
    this.getUtilHelperProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer accessibilityAnnouncer = appComponent.getAccessibilityAnnouncer();
            if (accessibilityAnnouncer == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return accessibilityAnnouncer;
          }
        };

    this.getNavigationHelperProvider =
        new Factory<au.com.norrafen.connect.common.AndroidResources>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public au.com.norrafen.connect.common.AndroidResources get() {
            au.com.norrafen.connect.common.AndroidResources androidResources = appComponent.getAndroidResources();
            if (androidResources == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return androidResources;
          }
        };

    this.getAppSettingsProvider =
        new Factory<KeyboardHelper>() {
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

    // The root of the injector chain: the BaseActivity injector gets a no-op parent, five
    // providers and the shared PageTrackerProvider instance.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            getMemoryTrimStateProvider,
            getAccessibilityManagerProvider,
            getUtilHelperProvider,
            getNavigationHelperProvider,
            getAppSettingsProvider,
            PageTrackerProvider.instance());

    // Used only by the MvpActivity injector.
    this.getReceiverRegistryProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract objectRegistry = appComponent.getObjectRegistry();
            if (objectRegistry == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return objectRegistry;
          }
        };

    // Built from the BaseActivity injector, so the chain is assembled bottom-up: BaseActivity,
    // then MvpActivity, then SplashActivity.
    this.mvpActivityMembersInjector =
        MvpActivity_MembersInjector.create(
            baseActivityMembersInjector,
            getReceiverRegistryProvider,
            getExecutorProvider,
            getUtilHelperProvider);

    this.getLifecycleHelperProvider =
        new Factory<PermissionChecker>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public PermissionChecker get() {
            PermissionChecker permissionChecker = appComponent.getPermissionChecker();
            if (permissionChecker == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return permissionChecker;
          }
        };

    // Built last because it needs the MvpActivity injector; it also receives the configuration and
    // PermissionChecker providers.
    this.splashActivityMembersInjector =
        SplashActivityMembersInjector.create(
            mvpActivityMembersInjector, getConfigurationProvider, getLifecycleHelperProvider);
  }

  /**
   * Fills the activity's injected fields through the injector chain built in initialize, so it
   * must run before the activity uses any of those fields.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  /**
   * Each call asks the provider chain again, and a null from any AppComponent getter the chain
   * reaches can surface here as the NullPointerException thrown by its factory.
   */
  @Override
  public SplashContract.SplashFlow getSplashFlow() {
    return provideSplashFlowProvider.get();
  }

  /**
   * Collects the inputs for build(); both setters reject null at once and return the builder for
   * chaining.
   */
  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * For example, newBuilder().setApplicationComponent(app).build() yields a component that uses
     * a new SplashModule, while leaving out setApplicationComponent makes build() throw
     * IllegalStateException.
     */
    public SplashComponent build() {
      // A missing module is replaced by a default SplashModule; this changes the builder, so a
      // later build() reuses that same module instance.
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      // The app component has no default, and every factory reads it.
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      // Passes the builder itself, and the factories read its fields during construction.
      return new SplashComponentImpl(this);
    }

    /**
     * Optional; replaces the default module that build() would otherwise create.
     */
    public Builder setSplashModule(SplashModule splashModule) {
      if (splashModule == null) {
        throw new NullPointerException("splashModule");
      }
      this.splashModule = splashModule;
      return this;
    }

    /**
     * Required before build(), because every factory reads the stored component when initialize
     * runs.
     */
    public Builder setApplicationComponent(AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = applicationComponent;
      return this;
    }
  }
}
