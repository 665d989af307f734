/*
 * Assembles the payments register object graph from an AppComponent supplied through the Builder.
 * Each app-level dependency is read through a small Factory that calls the matching AppComponent
 * getter on every get() and throws NullPointerException if that getter returns null. The page
 * loader, details loader, model and presenter are wrapped in ScopedProvider, so one instance of
 * each is shared within a component, while the other providers are left unwrapped. initialize
 * wires the providers in dependency order, after which getPresenter hands out the presenter and
 * inject fills a PaymentsRegisterFragment's members.
 */
package au.com.norrafen.connect.paymentsregister.di;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.common.data.PaymentReviewManager_Factory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.model.AssessmentMapperProvider;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.PaymentsRegisterPresenter;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.PaymentsRegisterView;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterFragment;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterFragment_MembersInjector;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterModel;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterModel_Factory;
import au.com.norrafen.connect.paymentsregister.impl.PaymentDetailsLoader;
import au.com.norrafen.connect.paymentsregister.impl.PaymentDetailsLoaderFactory;
import au.com.norrafen.connect.paymentsregister.impl.PaymentPageLoader;
import au.com.norrafen.connect.paymentsregister.impl.PaymentPageLoaderFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerPaymentsRegisterComponent implements PaymentsRegisterComponent {
  /**
   * Provider fields are assigned once in initialize and read by the factories built after them;
   * none of them is reassigned later.
   */
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> eventBusProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<PermissionCache> permissionCacheProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<DateHolder> dateHolderProvider;

  private Provider<PaymentPageLoader> paymentPageLoaderProvider;

  private Provider<PaymentReviewManager> paymentReviewManagerProvider;

  private Provider<PaymentDetailsLoader> paymentDetailsLoaderProvider;

  private Provider<PaymentRegisterTracker> paymentRegisterTrackerProvider;

  private Provider<PaymentsRegisterModel> paymentsRegisterModelProvider;

  private Provider<PaymentsRegisterPresenter> providePresenterProvider;

  private Provider<ObjectRegistryContract> registryProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  /**
   * Injects the members declared on BaseMvpFragment and is passed into the fragment injector built
   * at the end of initialize.
   */
  private MembersInjector<BaseMvpFragment<PaymentsRegisterPresenter, PaymentsRegisterView, PaymentsRegisterComponent>> baseMvpFragmentMembersInjector;

  /**
   * Supplies AndroidResources from the app component despite its field name, and only the fragment
   * injector reads it.
   */
  private Provider<AndroidResources> navigationHelperProvider;

  private MembersInjector<PaymentsRegisterFragment> paymentsRegisterFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already ensured
   * connectApplicationComponent is set; the assert is checked only when assertions are enabled.
   */
  private DaggerPaymentsRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of the provider fields it names, so
   * a field must be assigned before it is passed on. For example, errorEventPublisherProvider
   * needs eventBusProvider and executorProvider, and paymentDetailsLoaderProvider needs
   * paymentPageLoaderProvider; moving those lines above their inputs would hand null to the
   * factories.
   */
  private void initialize(final Builder builder) {
    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          // Captured once when the factory is created, which builder being final allows. Each
          // get() then asks the AppComponent anew without caching, and the other app-level
          // factories below follow the same pattern.
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService provided = connectApplicationComponent.getExecutorService();
            // Turns a null from the app component into an immediate NullPointerException at lookup
            // rather than a later failure inside whatever consumed the value.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.eventBusProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus provided = connectApplicationComponent.getBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public Executor get() {
            Executor provided = connectApplicationComponent.getExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Not wrapped in ScopedProvider, unlike the loaders, so each consumer's get() goes straight to
    // the factory.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

    this.paymentsServiceProvider =
        new Factory<PaymentsService>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PaymentsService get() {
            PaymentsService provided = connectApplicationComponent.getPaymentsService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.configurationProvider =
        new Factory<Configuration>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public Configuration get() {
            Configuration provided = connectApplicationComponent.getConfiguration();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.resourceProvider =
        new Factory<ResourceProvider>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ResourceProvider get() {
            ResourceProvider provided = connectApplicationComponent.getResourceProvider();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.permissionCacheProvider =
        new Factory<PermissionCache>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PermissionCache get() {
            PermissionCache provided = connectApplicationComponent.getPermissionCache();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.sessionManagerProvider =
        new Factory<SessionManager>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public SessionManager get() {
            SessionManager provided = connectApplicationComponent.getSessionManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.dateHolderProvider =
        new Factory<DateHolder>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public DateHolder get() {
            DateHolder provided = connectApplicationComponent.getDateHolder();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // ScopedProvider keeps the first PaymentPageLoader it creates, so the details loader and the
    // model built below share one page loader for the life of this component; all eight of its
    // inputs must already be assigned above.
    this.paymentPageLoaderProvider =
        ScopedProvider.create(
            PaymentPageLoaderFactory.create(
                executorServiceProvider,
                paymentsServiceProvider,
                configurationProvider,
                resourceProvider,
                permissionCacheProvider,
                sessionManagerProvider,
                dateHolderProvider,
                errorEventPublisherProvider));

    // Left unscoped, with AssessmentMapperProvider.getInstance() passed as the provider of its
    // second dependency.
    this.paymentReviewManagerProvider =
        PaymentReviewManager_Factory.create(
            paymentsServiceProvider, AssessmentMapperProvider.getInstance());

    // Scoped as well, and built on the scoped page loader provider, so it works with the same page
    // loader instance the model receives.
    this.paymentDetailsLoaderProvider =
        ScopedProvider.create(
            PaymentDetailsLoaderFactory.create(
                paymentReviewManagerProvider, paymentPageLoaderProvider, errorEventPublisherProvider));

    this.paymentRegisterTrackerProvider =
        new Factory<PaymentRegisterTracker>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PaymentRegisterTracker get() {
            PaymentRegisterTracker provided = connectApplicationComponent.getPaymentRegisterTracker();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // MembersInjectors.noOp() injects nothing into the model after construction, so all of its
    // inputs come through the factory; scoping yields a single model per component.
    this.paymentsRegisterModelProvider =
        ScopedProvider.create(
            PaymentsRegisterModel_Factory.create(
                MembersInjectors.noOp(),
                executorServiceProvider,
                errorEventPublisherProvider,
                paymentPageLoaderProvider,
                paymentDetailsLoaderProvider,
                configurationProvider,
                paymentRegisterTrackerProvider));

    // builder.module is non-null here because build() supplies a default module, and the scope
    // makes every getPresenter() call on one component return the same presenter, built around the
    // one scoped model.
    this.providePresenterProvider =
        ScopedProvider.create(
            ProvidePresenterFactory.create(builder.module, paymentsRegisterModelProvider));

    this.registryProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract provided = connectApplicationComponent.getObjectRegistry();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accessibilityAnnouncerProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer provided = connectApplicationComponent.getAccessibilityAnnouncer();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Draws BaseMvpFragment members from the object registry, the accessibility announcer,
    // PageTrackerProvider.instance() and the executor, while the noOp() argument injects nothing.
    this.baseMvpFragmentMembersInjector =
        BaseMvpFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            registryProvider,
            accessibilityAnnouncerProvider,
            PageTrackerProvider.instance(),
            executorProvider);

    this.navigationHelperProvider =
        new Factory<AndroidResources>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources provided = connectApplicationComponent.getAndroidResources();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Built last because it depends on both baseMvpFragmentMembersInjector and
    // navigationHelperProvider; it combines them with the accessibility announcer provider.
    this.paymentsRegisterFragmentMembersInjector =
        PaymentsRegisterFragment_MembersInjector.create(
            baseMvpFragmentMembersInjector, navigationHelperProvider, accessibilityAnnouncerProvider);
  }

  @Override
  public PaymentsRegisterPresenter getPresenter() {
    // Delegates to the scoped presenter provider, so the presenter and its model are created on
    // the first request and repeated calls return that same instance for this component.
    return providePresenterProvider.get();
  }

  @Override
  public void inject(PaymentsRegisterFragment paymentRegisterFragment) {
    // Fills the fragment's injected members from this component's graph; a component built from
    // another Builder has its own scoped loaders, model and presenter.
    paymentsRegisterFragmentMembersInjector.injectMembers(paymentRegisterFragment);
  }

  /**
   * The module is optional and connectApplicationComponent is required; Builder offers no way to
   * set module, so build() supplies a new PaymentsRegisterModule the first time it runs.
   */
  public static final class Builder {
    private PaymentsRegisterModule module;

    private AppComponent connectApplicationComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if connectApplicationComponent was never set; calling
     * build() twice on one builder gives two components with separate scoped instances that share
     * the same module.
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
     * Rejects null at once with NullPointerException instead of waiting for build(); a later call
     * replaces the earlier component, and it returns this for chaining.
     */
    public Builder connectApplicationComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = appComponent;
      return this;
    }
  }
}
