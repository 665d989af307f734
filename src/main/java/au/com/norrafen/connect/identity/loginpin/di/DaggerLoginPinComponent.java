/*
 * Assembles the login pin screen's objects from a required AppComponent and an optional
 * LoginPinModule. initialize builds providers that each wrap one AppComponent getter and passes
 * them to LoginPinInteractorFactory. LoginPinPresenterFactory exposes the interactor as
 * LoginPinContract.Presenter, and LoginPinControllerFactory combines that Presenter with
 * AndroidResources and FeatureToggles into the Controller that getController returns. A separate
 * chain, the BaseActivity injector wrapped by the MvpActivity injector, serves injectActivity.
 * None of the providers built here caches its result, so each dependency is fetched when it is
 * requested, not at build time.
 */
package au.com.norrafen.connect.identity.loginpin.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinInteractor;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinInteractorFactory;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * The login pin DI component implementation.
 */
public final class DaggerLoginPinComponent implements LoginPinComponent {
  /**
   * Every field is assigned once, inside initialize during construction, and never reassigned. The
   * order of assignment matters because later factories capture the provider references held at
   * that moment.
   */
  private Provider<ExecutorService> loginPinModuleExecutorServiceProvider;
  private Provider<com.squareup.otto.Bus> busProvider;
  private Provider<Executor> executorProvider;
  private Provider<ErrorEventPublisher> schedulerProvider;
  private Provider<IdentityService> identityServiceProvider;
  private Provider<au.com.norrafen.identitysdk.IdentityService> identitySdkServiceProvider;
  /**
   * Assigned last in initialize because it wraps controllerMembersInjector, which in turn needs
   * the BaseActivity injector.
   */
  private MembersInjector<LoginPinActivity> loginPinActivityInjector;
  private Provider<ObjectRegistryContract> navigatorProvider;
  private Provider<PermissionCache> accountProvider;
  private Provider<AccessibilityManager> accessibilityManagerProvider;
  private Provider<AccessibilityAnnouncer> resourceUtilProvider;
  private Provider<GlobalConfigRepository> analyticsProvider;
  private Provider<CrashReporter> appConfigProvider;
  private Provider<MobileSafeManager> clockProvider;
  private Provider<PinMangler> pinManglerProvider;
  private Provider<FeatureToggles> featureTogglesProvider;
  private Provider<LoginPinInteractor> presenterImplProvider;
  private Provider<LoginPinContract.Presenter> presenterProvider;
  private Provider<AndroidResources> tokenProvider;
  private Provider<LoginPinContract.Controller> controllerProvider;

  /**
   * The MemoryTrimState and KeyboardHelper suppliers feed only the BaseActivity injector built
   * near the end of initialize.
   */
  private Provider<MemoryTrimState> applicationProvider;
  private Provider<KeyboardHelper> commonProvider;
  private MembersInjector<BaseActivity> activityMembersInjector;
  private MembersInjector<MvpActivity<LoginPinContract.Controller, LoginPinContract.Presenter, LoginPinComponent>> controllerMembersInjector;

  /**
   * These six suppliers are inputs only to LoginPinInteractorFactory.
   */
  private Provider<IdentityStore> identityRepositoryProvider;
  private Provider<SoftTokenInteractor> softTokenInteractorProvider;
  private Provider<SessionSigningService> sessionSigningServiceProvider;
  private Provider<SessionManager> keyStoreProvider;
  private Provider<DateHolder> resourceProvider;
  private Provider<SigningTokenHolder> loggerProvider;

  /**
   * Private, so instances come only from Builder.build. By the time this runs, build has already
   * ensured that the module and the AppComponent are both non-null.
   */
  private DaggerLoginPinComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder. appComponent must be set before build(), while loginPinModule may be
   * left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory in this method copies builder.connectApplicationComponent into its
    // own final field when it is created, so later calls on the Builder do not change what it
    // reads. On every get() it calls the matching AppComponent getter again and throws
    // NullPointerException on null. A missing dependency therefore shows up only when that
    // dependency is first requested.
    this.loginPinModuleExecutorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService service = connectApplicationComponent.getExecutorService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    // Reads getBus(). The value is only used as the first input to
    // ErrorEventPublisherFactory below.
    this.busProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus bus = connectApplicationComponent.getBus();
        if (bus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };
    // Shared by two consumers: the ErrorEventPublisher factory below and the MvpActivity injector
    // at the end of this method.
    this.executorProvider = new Factory<Executor>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public Executor get() {
        Executor executor = connectApplicationComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    // Must come after busProvider and executorProvider are assigned. create receives the field
    // values as they are at this point, so moving this line earlier would pass it null providers.
    this.schedulerProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);

    this.identityServiceProvider = new Factory<IdentityService>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public IdentityService get() {
        IdentityService service = connectApplicationComponent.getIdentityService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };

    // A second IdentityService type from another package, written fully qualified so it does not
    // clash with the imported one. It is the fourth provider given to the interactor factory,
    // right after the imported IdentityService.
    this.identitySdkServiceProvider = new Factory<au.com.norrafen.identitysdk.IdentityService>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public au.com.norrafen.identitysdk.IdentityService get() {
        au.com.norrafen.identitysdk.IdentityService service = connectApplicationComponent.getIdentitySdkService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };

    this.sessionSigningServiceProvider = new Factory<SessionSigningService>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public SessionSigningService get() {
        SessionSigningService service = connectApplicationComponent.getSessionSigningService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };

    this.identityRepositoryProvider = new Factory<IdentityStore>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public IdentityStore get() {
        IdentityStore store = connectApplicationComponent.getIdentityStore();
        if (store == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return store;
      }
    };

    this.softTokenInteractorProvider = new Factory<SoftTokenInteractor>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public SoftTokenInteractor get() {
        SoftTokenInteractor interactor = connectApplicationComponent.getSoftTokenInteractor();
        if (interactor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return interactor;
      }
    };

    // The SessionManager supplier, consumed only by the interactor factory, where it is the eighth
    // provider.
    this.keyStoreProvider = new Factory<SessionManager>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public SessionManager get() {
        SessionManager manager = connectApplicationComponent.getSessionManager();
        if (manager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return manager;
      }
    };

    this.accountProvider = new Factory<PermissionCache>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public PermissionCache get() {
        PermissionCache cache = connectApplicationComponent.getPermissionCache();
        if (cache == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return cache;
      }
    };

    this.resourceProvider = new Factory<DateHolder>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public DateHolder get() {
        DateHolder holder = connectApplicationComponent.getDateHolder();
        if (holder == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return holder;
      }
    };

    // The MobileSafeManager supplier, consumed only by the interactor factory, where it is the
    // eleventh provider.
    this.clockProvider = new Factory<MobileSafeManager>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public MobileSafeManager get() {
        MobileSafeManager manager = connectApplicationComponent.getMobileSafeManager();
        if (manager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return manager;
      }
    };

    this.loggerProvider = new Factory<SigningTokenHolder>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public SigningTokenHolder get() {
        SigningTokenHolder holder = connectApplicationComponent.getSigningTokenHolder();
        if (holder == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return holder;
      }
    };

    this.analyticsProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public GlobalConfigRepository get() {
        GlobalConfigRepository repository = connectApplicationComponent.getGlobalConfigRepository();
        if (repository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return repository;
      }
    };

    this.appConfigProvider = new Factory<CrashReporter>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public CrashReporter get() {
        CrashReporter reporter = connectApplicationComponent.getCrashReporter();
        if (reporter == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reporter;
      }
    };

    this.pinManglerProvider = new Factory<PinMangler>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public PinMangler get() {
        PinMangler mangler = connectApplicationComponent.getPinMangler();
        if (mangler == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return mangler;
      }
    };

    // FeatureToggles has two consumers, the interactor factory and the controller factory. Each
    // calls get() on its own, so each receives whatever the AppComponent getter returns at that
    // call.
    this.featureTogglesProvider = new Factory<FeatureToggles>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public FeatureToggles get() {
        FeatureToggles toggles = connectApplicationComponent.getFeatureToggles();
        if (toggles == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return toggles;
      }
    };

    // Arguments are positional and must follow the parameter order of
    // LoginPinInteractorFactory.create. The first is a no-op MembersInjector for
    // LoginPinInteractor, followed by sixteen providers ending with featureTogglesProvider. Every
    // provider passed here must already be assigned above, or create would receive null.
    this.presenterImplProvider = LoginPinInteractorFactory.create(MembersInjectors.<LoginPinInteractor>noOp(), loginPinModuleExecutorServiceProvider, schedulerProvider, identityServiceProvider, identitySdkServiceProvider, sessionSigningServiceProvider, identityRepositoryProvider, softTokenInteractorProvider, keyStoreProvider
            , accountProvider, resourceProvider, clockProvider, loggerProvider, analyticsProvider, appConfigProvider, pinManglerProvider, featureTogglesProvider);

    // Reads builder.loginPinModule. build() has already replaced a missing module with a new
    // LoginPinModule, so the value passed here is not null.
    this.presenterProvider = LoginPinPresenterFactory.create(builder.loginPinModule, presenterImplProvider);

    // The AndroidResources supplier is used by both the controller factory and the BaseActivity
    // injector, so it is assigned before either of them.
    this.tokenProvider = new Factory<AndroidResources>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public AndroidResources get() {
        AndroidResources resources = connectApplicationComponent.getAndroidResources();
        if (resources == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resources;
      }
    };

    // Needs presenterProvider, tokenProvider and featureTogglesProvider to be assigned already.
    // This is the provider behind getController.
    this.controllerProvider = LoginPinControllerFactory.create(builder.loginPinModule, presenterProvider, tokenProvider, featureTogglesProvider);
    this.applicationProvider = new Factory<MemoryTrimState>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public MemoryTrimState get() {
        MemoryTrimState state = connectApplicationComponent.getMemoryTrimState();
        if (state == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return state;
      }
    };

    // AccessibilityManager goes only to the BaseActivity injector. The AccessibilityAnnouncer
    // supplier below goes to both the BaseActivity and MvpActivity injectors.
    this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityManager get() {
        AccessibilityManager manager = connectApplicationComponent.getAccessibilityManager();
        if (manager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return manager;
      }
    };

    this.resourceUtilProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer announcer = connectApplicationComponent.getAccessibilityAnnouncer();
        if (announcer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return announcer;
      }
    };

    this.commonProvider = new Factory<KeyboardHelper>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper helper = connectApplicationComponent.getKeyboardHelper();
        if (helper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return helper;
      }
    };

    // Builds the BaseActivity injector from a no-op supertype injector and six sources in
    // positional order. The last source comes from PageTrackerProvider.instance() rather than from
    // a field of this component.
    this.activityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), applicationProvider, accessibilityManagerProvider, resourceUtilProvider, tokenProvider, commonProvider, PageTrackerProvider.instance());

    // The ObjectRegistryContract supplier is used only by the MvpActivity injector.
    this.navigatorProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent connectApplicationComponent = builder.connectApplicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract registry = connectApplicationComponent.getObjectRegistry();
        if (registry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return registry;
      }
    };

    // Takes the BaseActivity injector first, then the registry, the shared Executor and the
    // AccessibilityAnnouncer supplier. It must therefore follow activityMembersInjector and
    // navigatorProvider.
    this.controllerMembersInjector = MvpActivity_MembersInjector.create(activityMembersInjector, navigatorProvider, executorProvider, resourceUtilProvider);

    // delegatingTo reuses the MvpActivity injector for LoginPinActivity, so injectActivity fills
    // only the members covered by the MvpActivity and BaseActivity injectors.
    this.loginPinActivityInjector = MembersInjectors.delegatingTo(controllerMembersInjector);
  }

  /**
   * Runs the whole chain on each call. With LoginPinModule as written, every call returns a new
   * LoginPinPresenter around a Presenter obtained again from presenterProvider, and a null from
   * any AppComponent getter in that chain surfaces here as a NullPointerException.
   */
  @Override
  public LoginPinContract.Controller getController() { return controllerProvider.get(); }

  /**
   * Requests only the dependencies of the activity injectors; none of them is given
   * controllerProvider, so no Controller is built here. A null from any of their AppComponent
   * getters throws NullPointerException.
   */
  @Override
  public void injectActivity(LoginPinActivity activity) {
    this.loginPinActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the module and the AppComponent. Each setter returns this for chaining and rejects
   * null immediately.
   */
  public static final class Builder {
    private LoginPinModule loginPinModule;
    private AppComponent connectApplicationComponent;

    private Builder() {
    }

    /**
     * A missing module defaults to a new LoginPinModule, but a missing AppComponent fails with
     * IllegalStateException. The Builder itself is passed to the component, which reads both
     * fields during initialize.
     */
    public LoginPinComponent build() {
      if (loginPinModule == null) {
        this.loginPinModule = new LoginPinModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerLoginPinComponent(this);
    }

    public Builder loginPinModule(LoginPinModule loginPinModule) {
      if (loginPinModule == null) {
        throw new NullPointerException("loginPinModule");
      }
      this.loginPinModule = loginPinModule;
      return this;
    }

    /**
     * Required before build(). Calling it a second time replaces the earlier component.
     */
    public Builder appComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
