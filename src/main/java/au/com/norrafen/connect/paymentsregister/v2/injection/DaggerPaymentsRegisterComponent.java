/*
 * Builds the object graph for the payments register screen from an AppComponent, and exposes the
 * screen model and field injection for the fragment. The Builder collects the AppComponent, and
 * the constructor then runs initialize once. initialize wires every Provider field in dependency
 * order: adapters that pull shared services from the AppComponent come first, then the pager,
 * loader, presenter and screen, then the fragment injectors. The pager, loader, presenter and
 * screen are wrapped in ScopedProvider, so each is created at most once per component and shared
 * by everything that depends on it. After construction, screen() and injectMembers only read these
 * providers.
 */
package au.com.norrafen.connect.paymentsregister.v2.injection;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.common.data.PaymentReviewManager_Factory;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.model.AssessmentMapperProvider;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterModel;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterPresenter;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment_MembersInjector;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterPresenter;
import au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterPresenterFactory;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentListLoader;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentListLoaderProvider;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentPager;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentPagerProvider;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * One instance is one graph, so two components built separately hold separate pagers, loaders,
 * presenters and screens.
 */
public final class DaggerPaymentsRegisterComponent implements PaymentsRegisterComponent {
  private javax.inject.Provider<ExecutorService> executorService;

  /**
   * Supplies the otto Bus from AppComponent.getBus and feeds only the ErrorEventPublisher
   * provider.
   */
  private javax.inject.Provider<com.squareup.otto.Bus> httpClient;

  private javax.inject.Provider<Executor> executor;

  /**
   * ErrorEventPublisher provider, passed to the pager, the loader and the presenter.
   */
  private javax.inject.Provider<ErrorEventPublisher> apiClient;

  private javax.inject.Provider<PaymentsService> paymentsService;

  private javax.inject.Provider<Configuration> configuration;

  /**
   * storage, clock, preferences and repository adapt the ResourceProvider, PermissionCache,
   * SessionManager and DateHolder getters, in that order, and each of them feeds only the
   * PaymentPager provider.
   */
  private javax.inject.Provider<ResourceProvider> storage;

  private javax.inject.Provider<PermissionCache> clock;

  private javax.inject.Provider<SessionManager> preferences;

  private javax.inject.Provider<DateHolder> repository;

  /**
   * Scoped PaymentPager provider, so the loader and the presenter receive the same pager instance.
   */
  private javax.inject.Provider<PaymentPager> paymentsMapper;

  /**
   * PaymentReviewManager provider; it is not scoped in this component and feeds only the loader.
   */
  private javax.inject.Provider<PaymentReviewManager> paymentsRepository;

  /**
   * Scoped PaymentListLoader provider, consumed by the presenter.
   */
  private javax.inject.Provider<PaymentListLoader> paymentsUseCase;

  private javax.inject.Provider<IdentityService> identityService;

  /**
   * Adapts getPaymentRegisterTracker for the presenter.
   */
  private javax.inject.Provider<PaymentRegisterTracker> appSession;

  private javax.inject.Provider<PaymentsRegisterPresenter> presenter;

  /**
   * Scoped provider behind screen(), so every call returns the same model instance.
   */
  private javax.inject.Provider<PaymentRegisterModel> screen;

  /**
   * Adapts getObjectRegistry for the BaseMvpFragment injector.
   */
  private javax.inject.Provider<ObjectRegistryContract> eventBus;

  /**
   * Adapts getAccessibilityAnnouncer; it is shared by both the BaseMvpFragment injector and the
   * fragment injector.
   */
  private javax.inject.Provider<AccessibilityAnnouncer> resourceProvider;

  /**
   * Injector for the BaseMvpFragment fields; it is passed into membersInjector.
   */
  private MembersInjector<
          BaseMvpFragment<PaymentRegisterModel, PaymentRegisterPresenter, PaymentsRegisterComponent>>
      providerMap;

  /**
   * Adapts getAndroidResources for the fragment injector.
   */
  private javax.inject.Provider<AndroidResources> analytics;

  /**
   * Final injector used by injectMembers.
   */
  private MembersInjector<PaymentsRegisterFragment> membersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an
   * AppComponent is present.
   */
  private DaggerPaymentsRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because each create call receives the provider objects held in the
   * fields at that moment. A field read before it is assigned is still null, so moving, for
   * example, apiClient above httpClient and executor would pass null providers to
   * ErrorEventPublisherFactory.create.
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory in this method adapts one AppComponent getter. Its get() calls the
    // getter on every call with no caching, and a null result surfaces as a NullPointerException
    // at the first get, not during initialize.
    this.executorService =
        new dagger.internal.Factory<ExecutorService>() {
          // Copies the builder's AppComponent reference when the adapter is created, so a later
          // call to the builder's setter does not change this component.
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            return executorService();
          }

          public ExecutorService executorService() {
            ExecutorService currentValue = this.connectApplicationComponent.getExecutorService();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    // Holds whatever getBus returns. The field name does not describe it.
    this.httpClient =
        new dagger.internal.Factory<com.squareup.otto.Bus>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            return eventBus();
          }

          public com.squareup.otto.Bus eventBus() {
            com.squareup.otto.Bus currentValue = this.connectApplicationComponent.getBus();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.executor =
        new dagger.internal.Factory<Executor>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public Executor get() {
            return executor();
          }

          public Executor executor() {
            Executor currentValue = this.connectApplicationComponent.getExecutor();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    // Placed after both httpClient and executor, which it reads. It is not wrapped in
    // ScopedProvider here, so each get returns whatever the provider from
    // ErrorEventPublisherFactory returns.
    this.apiClient = ErrorEventPublisherFactory.create(httpClient, executor);

    this.paymentsService =
        new dagger.internal.Factory<PaymentsService>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PaymentsService get() {
            return paymentsService();
          }

          public PaymentsService paymentsService() {
            PaymentsService currentValue = this.connectApplicationComponent.getPaymentsService();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.configuration =
        new dagger.internal.Factory<Configuration>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public Configuration get() {
            return configuration();
          }

          public Configuration configuration() {
            Configuration currentValue = this.connectApplicationComponent.getConfiguration();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.storage =
        new dagger.internal.Factory<ResourceProvider>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ResourceProvider get() {
            return resourceProvider();
          }

          public ResourceProvider resourceProvider() {
            ResourceProvider currentValue = this.connectApplicationComponent.getResourceProvider();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.clock =
        new dagger.internal.Factory<PermissionCache>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PermissionCache get() {
            return permissionCache();
          }

          public PermissionCache permissionCache() {
            PermissionCache currentValue = this.connectApplicationComponent.getPermissionCache();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.preferences =
        new dagger.internal.Factory<SessionManager>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public SessionManager get() {
            return sessionManager();
          }

          public SessionManager sessionManager() {
            SessionManager currentValue = this.connectApplicationComponent.getSessionManager();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.repository =
        new dagger.internal.Factory<DateHolder>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public DateHolder get() {
            return dateHolder();
          }

          public DateHolder dateHolder() {
            DateHolder currentValue = this.connectApplicationComponent.getDateHolder();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    // The eight inputs are passed positionally to PaymentPagerProvider.create. ScopedProvider
    // creates the pager on its first get and then returns that same instance.
    this.paymentsMapper =
        dagger.internal.ScopedProvider.create(
                PaymentPagerProvider.create(
                    executorService,
                    paymentsService,
                    configuration,
                    storage,
                    clock,
                    preferences,
                    repository,
                    apiClient));

    // AssessmentMapperProvider.getInstance() comes from outside this component rather than from
    // the AppComponent.
    this.paymentsRepository =
        PaymentReviewManager_Factory.create(paymentsService, AssessmentMapperProvider.getInstance());

    // Needs paymentsRepository, paymentsMapper and apiClient to be assigned first. Scoping it
    // means the presenter holds one loader for the component's lifetime.
    this.paymentsUseCase =
        dagger.internal.ScopedProvider.create(
                PaymentListLoaderProvider.create(
                    paymentsRepository, paymentsMapper, apiClient));

    this.identityService =
        new dagger.internal.Factory<IdentityService>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public IdentityService get() {
            return identityService();
          }

          public IdentityService identityService() {
            IdentityService currentValue = this.connectApplicationComponent.getIdentityService();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.appSession =
        new dagger.internal.Factory<PaymentRegisterTracker>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PaymentRegisterTracker get() {
            return paymentRegisterTracker();
          }

          public PaymentRegisterTracker paymentRegisterTracker() {
            PaymentRegisterTracker currentValue = this.connectApplicationComponent.getPaymentRegisterTracker();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    // MembersInjectors.noOp() means no field injection is applied to the presenter after
    // construction. Scoping means the screen model and any later request share one presenter.
    this.presenter =
        dagger.internal.ScopedProvider.create(
                PaymentsRegisterPresenterFactory.create(
                    MembersInjectors.<PaymentsRegisterPresenter>noOp(),
                    executorService,
                    apiClient,
                    paymentsMapper,
                    paymentsUseCase,
                    configuration,
                    identityService,
                    appSession));

    // builder.module is never null here, because build() fills in a default module before the
    // constructor runs. The screen and the presenter chain are built on the first screen() call,
    // not here.
    this.screen =
        dagger.internal.ScopedProvider.create(PaymentsRegisterScreenFactory.create(builder.module, presenter));

    this.eventBus =
        new dagger.internal.Factory<ObjectRegistryContract>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ObjectRegistryContract get() {
            return objectRegistry();
          }

          public ObjectRegistryContract objectRegistry() {
            ObjectRegistryContract currentValue = this.connectApplicationComponent.getObjectRegistry();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    this.resourceProvider =
        new dagger.internal.Factory<AccessibilityAnnouncer>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            return accessibilityAnnouncer();
          }

          public AccessibilityAnnouncer accessibilityAnnouncer() {
            AccessibilityAnnouncer currentValue = this.connectApplicationComponent.getAccessibilityAnnouncer();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    // The first argument is MembersInjectors.noOp(), whose injectMembers does nothing. The other
    // four arguments are the object registry, the accessibility announcer, the PageTrackerProvider
    // instance and the executor.
    this.providerMap =
        BaseMvpFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            eventBus,
            resourceProvider,
            PageTrackerProvider.instance(),
            executor);

    this.analytics =
        new dagger.internal.Factory<AndroidResources>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public AndroidResources get() {
            return androidResources();
          }

          public AndroidResources androidResources() {
            AndroidResources currentValue = this.connectApplicationComponent.getAndroidResources();
            if (currentValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return currentValue;
          }
        };

    // Takes providerMap, the BaseMvpFragment injector, as its first argument, together with the
    // AndroidResources and AccessibilityAnnouncer providers.
    this.membersInjector =
        PaymentsRegisterFragment_MembersInjector.create(providerMap, analytics, resourceProvider);
  }

  @Override
  public PaymentRegisterModel screen() {
    return screen.get();
  }

  @Override
  public void injectMembers(PaymentsRegisterFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * Obtained only through builder(), because its constructor is private.
   * connectApplicationComponent is required, and module is optional.
   */
  public static final class Builder {
    private AppComponent connectApplicationComponent;

    private PaymentsRegisterModule module;

    private Builder() {}

    /**
     * Fills in a default module first, then fails with IllegalStateException if
     * connectApplicationComponent was never set. Each call returns a new, independent component.
     */
    public PaymentsRegisterComponent build() {
      if (module == null) {
        this.module = new PaymentsRegisterModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerPaymentsRegisterComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException rather than waiting for build. Calling
     * it again replaces the earlier value, and it returns this so calls can be chained.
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
