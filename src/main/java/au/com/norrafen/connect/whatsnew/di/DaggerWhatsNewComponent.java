/*
 * Builds the what's-new object graph from an AppComponent and a WhatsNewModule. initialize wraps
 * each needed AppComponent getter in a Factory that rejects null. It then chains them: the bus and
 * executor feed an ErrorEventPublisher, which with the executor service feeds a scoped
 * WhatsNewInteractor that the module wraps in a presenter. The same providers feed the
 * BaseActivity and MvpActivity member injectors, and inject delegates to the latter.
 */
package au.com.norrafen.connect.whatsnew.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.whatsnew.WhatsNewContract;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewInteractor;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewInteractor_Factory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerWhatsNewComponent implements WhatsNewComponent {
  private javax.inject.Provider<Executor> executorProvider;

  /**
   * Holds the value returned by getBus.
   */
  private javax.inject.Provider<com.squareup.otto.Bus> busProvider;

  /**
   * Yields ErrorEventPublisher values made from busProvider and executorProvider; it is not
   * wrapped in ScopedProvider here.
   */
  private javax.inject.Provider<ErrorEventPublisher> schedulerProvider;

  /**
   * Wrapped in ScopedProvider, which keeps the first WhatsNewInteractor it creates, so every
   * presenter from this component shares one interactor.
   */
  private javax.inject.Provider<WhatsNewInteractor> presenterImplProvider;

  /**
   * Unscoped: each get runs the module's providePresenter again, which builds a new presenter
   * around the shared interactor.
   */
  private javax.inject.Provider<WhatsNewContract.Presenter> presenterProvider;

  private dagger.MembersInjector<BaseActivity> baseActivityInjector;

  private javax.inject.Provider<ExecutorService> executorServiceProvider;

  private javax.inject.Provider<AccessibilityManager> accessibilityManagerProvider;

  private javax.inject.Provider<MemoryTrimState> applicationProvider;

  private javax.inject.Provider<AccessibilityAnnouncer> contextUtilProvider;

  private javax.inject.Provider<AndroidResources> appConfigProvider;

  private javax.inject.Provider<KeyboardHelper> analyticsProvider;

  private javax.inject.Provider<ObjectRegistryContract> sessionProvider;

  /**
   * Injects the MvpActivity fields; it is built from baseActivityInjector together with the
   * registry, executor and announcer providers.
   */
  private dagger.MembersInjector<MvpActivity<WhatsNewContract.Presenter, WhatsNewContract.Model2, WhatsNewComponent>> mvpInjector;

  /**
   * The injector used by inject(WhatsNewActivity).
   */
  private dagger.MembersInjector<WhatsNewActivity> activityInjector;

  private DaggerWhatsNewComponent(Builder builder) {  
    // The assert only runs when assertions are enabled; build is the only caller, and it always
    // passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call setApplicationComponent before build; setting the module is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each anonymous Factory captures the AppComponent when initialize runs and calls its getter
    // on every get, caching nothing. A null from a getter therefore throws NullPointerException at
    // first use, not at build time.
    this.executorServiceProvider = new dagger.internal.Factory<ExecutorService>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService service = applicationComponent.getExecutorService();
        if (service == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.busProvider = new dagger.internal.Factory<com.squareup.otto.Bus>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus bus = applicationComponent.getBus();
        if (bus == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };
    this.executorProvider = new dagger.internal.Factory<Executor>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public Executor get() {
        Executor executor = applicationComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    // This must follow the bus and executor factories, because their fields are read now and would
    // otherwise be passed as null.
    this.schedulerProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);
    // No fields are injected into the interactor after construction, because a no-op members
    // injector is passed.
    this.presenterImplProvider =
        dagger.internal.ScopedProvider.create(
            WhatsNewInteractor_Factory.create(
                dagger.internal.MembersInjectors.noOp(), executorServiceProvider, schedulerProvider));
    // builder.whatsNewModule is never null here, because build defaults it before calling the
    // constructor.
    this.presenterProvider =
        WhatsNewModule_ProvidePresenterFactory.create(
          builder.whatsNewModule, presenterImplProvider);
    this.applicationProvider = new dagger.internal.Factory<MemoryTrimState>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public MemoryTrimState get() {
        MemoryTrimState memoryTrimState = applicationComponent.getMemoryTrimState();
        if (memoryTrimState == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return memoryTrimState;
      }
    };
    this.accessibilityManagerProvider = new dagger.internal.Factory<AccessibilityManager>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public AccessibilityManager get() {
        AccessibilityManager accessibilityManager =
            applicationComponent.getAccessibilityManager();
        if (accessibilityManager == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return accessibilityManager;
      }
    };
    this.contextUtilProvider = new dagger.internal.Factory<AccessibilityAnnouncer>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer utilHelper = applicationComponent.getAccessibilityAnnouncer();
        if (utilHelper == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return utilHelper;
      }
    };
    this.appConfigProvider = new dagger.internal.Factory<AndroidResources>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public AndroidResources get() {
        AndroidResources navigationHelper = applicationComponent.getAndroidResources();
        if (navigationHelper == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return navigationHelper;
      }
    };
    this.analyticsProvider = new dagger.internal.Factory<KeyboardHelper>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper appSettings = applicationComponent.getKeyboardHelper();
        if (appSettings == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return appSettings;
      }
    };
    // The arguments are positional and must keep this order. For example, appConfigProvider
    // returns getAndroidResources and analyticsProvider returns getKeyboardHelper.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            dagger.internal.MembersInjectors.noOp(),
            applicationProvider,
            accessibilityManagerProvider,
            contextUtilProvider,
            appConfigProvider,
            analyticsProvider,
            PageTrackerProvider.instance());
    // Created after baseActivityInjector because only mvpInjector below uses it.
    this.sessionProvider = new dagger.internal.Factory<ObjectRegistryContract>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract receiverRegistry =
            applicationComponent.getObjectRegistry();
        if (receiverRegistry == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return receiverRegistry;
      }
    };
    // contextUtilProvider is shared with the BaseActivity injector, and executorProvider with the
    // error publisher.
    this.mvpInjector =
        MvpActivity_MembersInjector.create(baseActivityInjector, sessionProvider, executorProvider, contextUtilProvider);
    // WhatsNewActivity gets no injected members of its own here, so its injector delegates to
    // mvpInjector; the raw cast bridges the generic MvpActivity type.
    this.activityInjector =
        dagger.internal.MembersInjectors.<WhatsNewActivity>delegatingTo(
            (dagger.MembersInjector) mvpInjector);
  }

  @Override
  public void inject(WhatsNewActivity activity) {
    // This fills only the fields handled by the BaseActivity and MvpActivity injectors; no
    // presenter provider reaches them, so the presenter comes from getPresenter.
    activityInjector.injectMembers(activity);
  }

  @Override
  public WhatsNewContract.Presenter getPresenter() {  
    // Returns a new presenter on each call, all of them sharing this component's single
    // interactor.
    return presenterProvider.get();
  }

  /**
   * Collects the module and AppComponent; all providers are wired only once build creates the
   * component.
   */
  public static final class Builder {
    private WhatsNewModule whatsNewModule;

    private AppComponent applicationComponent;

    private Builder() {  
    }

    public WhatsNewComponent build() {
      // If no module was set, a fresh WhatsNewModule is used; the AppComponent has no default and
      // must be set.
      if (whatsNewModule == null) {
        this.whatsNewModule = new WhatsNewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerWhatsNewComponent(this);
    }

    public Builder setWhatsNewModule(WhatsNewModule whatsNewModule) {  
      // Null is rejected here, so the module can only be unset when this setter is never called.
      if (whatsNewModule == null) {
        throw new NullPointerException("whatsNewModule");
      }
      this.whatsNewModule = whatsNewModule;
      return this;
    }

    public Builder setApplicationComponent(AppComponent applicationComponent) {  
      // Rejecting null here means build's check fails only when this setter was never called.
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
