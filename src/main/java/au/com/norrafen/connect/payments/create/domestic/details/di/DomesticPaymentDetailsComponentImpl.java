/*
 * Wires the payment-details graph by hand with dagger's Provider, Factory and MembersInjector
 * types. Each dependency taken from the application-level AppComponent is wrapped in a Factory.
 * Those providers feed the factories for the two presenters, the DetailsView and the
 * DetailsNavigator, and the fragment's members injector. initialize assigns every provider once,
 * in dependency order, and the two public methods call into the resulting chain. Nothing here
 * caches, so each detailsNavigator() call runs the chain again and the module creates a new
 * navigator each time.
 */
package au.com.norrafen.connect.payments.create.domestic.details.di;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsNavigator;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsView;
import au.com.norrafen.connect.payments.create.domestic.details.impl.DomesticDetailsPresenter;
import au.com.norrafen.connect.payments.create.domestic.details.impl.DomesticDetailsPresenter_Factory;
import au.com.norrafen.connect.payments.create.domestic.details.impl.EnterDomesticPaymentDetailsFragment;
import au.com.norrafen.connect.payments.create.domestic.details.impl.EnterDomesticPaymentDetailsFragmentMembersInjector;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenterFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DomesticPaymentDetailsComponentImpl implements DomesticPaymentDetailsComponent {
  /**
   * Every provider field is assigned in initialize and only read afterwards.
   */
  private Provider<GlobalConfigRepository> globalConfigRepositoryProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private Provider<CreateDomesticPaymentPresenter> createDomesticPaymentPresenterProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<Executor> executorProvider;

  private Provider<com.squareup.otto.Bus> eventBusProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<PaymentTransferTracker> paymentTransferTrackerProvider;

  private Provider<DomesticDetailsPresenter> domesticDetailsPresenterProvider;

  private Provider<DetailsView> detailsViewProvider;

  private Provider<NetworkClient> networkClientProvider;

  private Provider<DetailsNavigator> detailsNavigatorProvider;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  /**
   * Handed to the fragment's members injector together with the fragment's own providers.
   */
  private MembersInjector<BaseMvpFragment<DetailsNavigator, DetailsView, DomesticPaymentDetailsComponent>> baseMvpFragmentMembersInjector;

  private Provider<AndroidResources> androidResourcesProvider;

  private MembersInjector<EnterDomesticPaymentDetailsFragment> enterDomesticPaymentDetailsFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already made sure a module and
   * an AppComponent are set; the assert only checks when JVM assertions are on.
   */
  private DomesticPaymentDetailsComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create(...) call receives the provider fields' current values, so a
   * provider must be assigned before any factory that takes it. For example,
   * errorEventPublisherProvider comes after eventBusProvider and executorProvider; moved above
   * them, it would be given two nulls.
   */
  private void initialize(final Builder builder) {
    this.paymentsServiceProvider = new Factory<PaymentsService>() {
      // Each anonymous factory copies the AppComponent from the builder when it is created and
      // asks it again on every get(). A null answer becomes a NullPointerException instead of
      // being returned.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentsService get() {
        PaymentsService paymentsService = appComponent.getPaymentsService();
        if (paymentsService == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return paymentsService;
      }
    };
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ExecutorService get() {
        ExecutorService executorService = appComponent.getExecutorService();
        if (executorService == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executorService;
      }
    };
    this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.appComponent;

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
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Executor get() {
        Executor executor = appComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    this.paymentTransferTrackerProvider = new Factory<PaymentTransferTracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentTransferTracker get() {
        PaymentTransferTracker paymentTransferTracker = appComponent.getPaymentTransferTracker();
        if (paymentTransferTracker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return paymentTransferTracker;
      }
    };
    // A no-op members injector is passed, so this presenter gets only the four providers listed:
    // payments service, executor service, error publisher and tracker.
    this.domesticDetailsPresenterProvider = DomesticDetailsPresenter_Factory.create(
        MembersInjectors.<DomesticDetailsPresenter>noOp(),
        paymentsServiceProvider,
        executorServiceProvider,
        errorEventPublisherProvider,
        paymentTransferTrackerProvider);
    // The DetailsView is the DomesticDetailsPresenter itself, passed through the module.
    this.detailsViewProvider = ProvideDetailsViewFactory.create(builder.enterDomesticPaymentDetailsModule, domesticDetailsPresenterProvider);
    this.networkClientProvider = new Factory<NetworkClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NetworkClient get() {
        NetworkClient networkClient = appComponent.getNetworkClient();
        if (networkClient == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return networkClient;
      }
    };
    this.globalConfigRepositoryProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GlobalConfigRepository get() {
        GlobalConfigRepository globalConfigRepository = appComponent.getGlobalConfigRepository();
        if (globalConfigRepository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return globalConfigRepository;
      }
    };
    this.createDomesticPaymentPresenterProvider = CreateDomesticPaymentPresenterFactory.create(
        MembersInjectors.<CreateDomesticPaymentPresenter>noOp(),
        executorServiceProvider,
        errorEventPublisherProvider,
        networkClientProvider,
        globalConfigRepositoryProvider);
    // Needs both the DetailsView and the CreateDomesticPaymentPresenter providers, so it must stay
    // after both are assigned.
    this.detailsNavigatorProvider = ProvideDetailsNavigatorFactory.create(
        builder.enterDomesticPaymentDetailsModule,
        detailsViewProvider,
        createDomesticPaymentPresenterProvider);
    this.objectRegistryProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract objectRegistry = appComponent.getObjectRegistry();
        if (objectRegistry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return objectRegistry;
      }
    };
    this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer accessibilityAnnouncer = appComponent.getAccessibilityAnnouncer();
        if (accessibilityAnnouncer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return accessibilityAnnouncer;
      }
    };
    // Base fragment injection draws on the object registry, accessibility announcer, page tracker
    // and executor.
    this.baseMvpFragmentMembersInjector = BaseMvpFragmentMembersInjector.create(
        MembersInjectors.<androidx.fragment.app.Fragment>noOp(),
        objectRegistryProvider,
        accessibilityAnnouncerProvider,
        PageTrackerProvider.instance(),
        executorProvider);
    this.androidResourcesProvider = new Factory<AndroidResources>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AndroidResources get() {
        AndroidResources androidResources = appComponent.getAndroidResources();
        if (androidResources == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return androidResources;
      }
    };
    // Combines the base fragment injector with the fragment's own announcer and resources
    // providers.
    this.enterDomesticPaymentDetailsFragmentMembersInjector = EnterDomesticPaymentDetailsFragmentMembersInjector.create(
        baseMvpFragmentMembersInjector, accessibilityAnnouncerProvider, androidResourcesProvider);
  }

  @Override
  public DetailsNavigator detailsNavigator() {
    return detailsNavigatorProvider.get();
  }

  @Override
  public void inject(EnterDomesticPaymentDetailsFragment enterDomesticPaymentDetailsFragment) {
    enterDomesticPaymentDetailsFragmentMembersInjector.injectMembers(enterDomesticPaymentDetailsFragment);
  }

  /**
   * Collects the module and the AppComponent; the module is optional and defaults to a fresh
   * instance, while the AppComponent is required.
   */
  public static final class Builder {
    private DomesticPaymentDetailsModule enterDomesticPaymentDetailsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DomesticPaymentDetailsComponent build() {
      if (enterDomesticPaymentDetailsModule == null) {
        this.enterDomesticPaymentDetailsModule = new DomesticPaymentDetailsModule();
      }
      // Checked at build time rather than in the setters, so the setters can be called in any
      // order.
      if (appComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DomesticPaymentDetailsComponentImpl(this);
    }

    public Builder domesticPaymentDetailsModule(DomesticPaymentDetailsModule enterDomesticPaymentDetailsModule) {
      // Null is rejected at once, so passing null is an error and not a way to ask for the default
      // module.
      if (enterDomesticPaymentDetailsModule == null) {
        throw new NullPointerException("enterDomesticPaymentDetailsModule");
      }
      this.enterDomesticPaymentDetailsModule = enterDomesticPaymentDetailsModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
