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

/**
 * Builds the What's New graph from an AppComponent. Several field names do not match what they
 * hold, so go by the type arguments.
 */
public final class DaggerWhatsNewComponent implements WhatsNewComponent {
  private javax.a.a_2<Executor> executorProvider;

  /**
   * Holds the value returned by getBuildInfo.
   */
  private javax.a.a_2<com.d.b.b_2> busProvider;

  /**
   * Holds the ErrorEventPublisher built from the two providers above.
   */
  private javax.a.a_2<ErrorEventPublisher> schedulerProvider;

  private javax.a.a_2<WhatsNewInteractor> presenterImplProvider;

  private javax.a.a_2<WhatsNewContract.Presenter> presenterProvider;

  private a.b_2<BaseActivity> baseActivityInjector;

  private javax.a.a_2<ExecutorService> executorServiceProvider;

  private javax.a.a_2<AccessibilityManager> accessibilityManagerProvider;

  private javax.a.a_2<MemoryTrimState> applicationProvider;

  private javax.a.a_2<AccessibilityAnnouncer> contextUtilProvider;

  private javax.a.a_2<AndroidResources> appConfigProvider;

  private javax.a.a_2<KeyboardHelper> analyticsProvider;

  private javax.a.a_2<ObjectRegistryContract> sessionProvider;

  private a.b_2<MvpActivity<WhatsNewContract.Presenter, WhatsNewContract.Model2, WhatsNewComponent>> mvpInjector;

  private a.b_2<WhatsNewActivity> activityInjector;

  /**
   * The assert only runs when assertions are enabled. build() is the only caller and always passes
   * itself.
   */
  private DaggerWhatsNewComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each provider must be assigned before a later line passes it on. Bus
   * and executor come before schedulerProvider, and the five app-level providers come before
   * baseActivityInjector.
   */
  private void initialize(final Builder builder) {  
    this.executorServiceProvider = new a.a.b_2<ExecutorService>() {
      // The AppComponent is captured when initialize runs but is only queried on get. A null
      // result from any AppComponent getter throws a NullPointerException at that point, not at
      // build time.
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
    this.busProvider = new a.a.b_2<com.d.b.b_2>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public com.d.b.b_2 get() {
        com.d.b.b_2 bus = applicationComponent.getBuildInfo();
        if (bus == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };
    this.executorProvider = new a.a.b_2<Executor>() {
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
    this.schedulerProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);
    this.presenterImplProvider =
        a.a.d_2.a(
            WhatsNewInteractor_Factory.create(
                a.a.c_2.a(), executorServiceProvider, schedulerProvider));
    // This factory is not wrapped, so every get creates a new WhatsNewPresenter.
    this.presenterProvider =
        WhatsNewModule_ProvidePresenterFactory.create(
          builder.whatsNewModule, presenterImplProvider);
    this.applicationProvider = new a.a.b_2<MemoryTrimState>() {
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
    this.accessibilityManagerProvider = new a.a.b_2<AccessibilityManager>() {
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
    this.contextUtilProvider = new a.a.b_2<AccessibilityAnnouncer>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer utilHelper = applicationComponent.getUtilHelper();
        if (utilHelper == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return utilHelper;
      }
    };
    this.appConfigProvider = new a.a.b_2<AndroidResources>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public AndroidResources get() {
        AndroidResources navigationHelper = applicationComponent.getNavigationHelper();
        if (navigationHelper == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return navigationHelper;
      }
    };
    this.analyticsProvider = new a.a.b_2<KeyboardHelper>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper appSettings = applicationComponent.getAppSettings();
        if (appSettings == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return appSettings;
      }
    };
    // The arguments are positional and must keep this order. For example, appConfigProvider
    // returns getNavigationHelper and analyticsProvider returns getAppSettings.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            a.a.c_2.a(),
            applicationProvider,
            accessibilityManagerProvider,
            contextUtilProvider,
            appConfigProvider,
            analyticsProvider,
            PageTrackerProvider.instance());
    this.sessionProvider = new a.a.b_2<ObjectRegistryContract>() {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract receiverRegistry =
            applicationComponent.getReceiverRegistry();
        if (receiverRegistry == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return receiverRegistry;
      }
    };
    // executorProvider and contextUtilProvider are the same provider objects already used above.
    this.mvpInjector =
        MvpActivity_MembersInjector.create(baseActivityInjector, sessionProvider, executorProvider, contextUtilProvider);
    this.activityInjector =
        a.a.c_2.a(
            mvpInjector);
  }

  @Override
  public void inject(WhatsNewActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Each call returns a new presenter, so a caller wanting one presenter per screen must keep the
   * result.
   */
  @Override
  public WhatsNewContract.Presenter getPresenter() {  
    return presenterProvider.get();
  }

  public static final class Builder {
    private WhatsNewModule whatsNewModule;

    private AppComponent applicationComponent;

    private Builder() {  
    }

    /**
     * A missing module gets a default instance. A missing AppComponent fails here with a message
     * naming connectApplicationComponent.
     */
    public WhatsNewComponent build() {
      if (whatsNewModule == null) {
        this.whatsNewModule = new WhatsNewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerWhatsNewComponent(this);
    }

    /**
     * Null is rejected right away, so only build() can supply the default module.
     */
    public Builder setWhatsNewModule(WhatsNewModule whatsNewModule) {  
      if (whatsNewModule == null) {
        throw new NullPointerException("whatsNewModule");
      }
      this.whatsNewModule = whatsNewModule;
      return this;
    }

    /**
     * Null fails immediately instead of at build time.
     */
    public Builder setApplicationComponent(AppComponent applicationComponent) {  
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
