/*
 * Wires the domestic from-account screen. Most services come from the app component, the presenter
 * chain is built from them through SelectFromModule, and fragment injection runs through a chain
 * of delegating member injectors. initialize creates every provider once and hands each one the
 * providers it depends on, so a provider must be assigned before any later provider that receives
 * it. None of the providers cache, so each screenPresenter() call runs ScreenFactory.get again and
 * builds a new DomesticFromAccountFlowPresenter. Callers get an instance only through builder().
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.di;

import android.content.Context;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.SelectFromPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.CreateServiceFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.PayeeCommonModule;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromFragment;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromPresenterFactory;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerSelectFromComponent implements SelectFromComponent {
  /**
   * Each provider field is set once in initialize; after construction only screenPresenterProvider
   * and domesticSelectFromFragmentMembersInjector are read.
   */
  private Provider<SelectFromContract.Presenter> presenterProvider;

  private Provider<CreateDomesticPaymentPresenter>
      createDomesticPaymentPresenterProvider;

  private Provider<SelectFromContract.ScreenPresenter> screenPresenterProvider;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> eventBusProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<GlobalConfigRepository> globalConfigRepositoryProvider;

  private Provider<PaymentTransferTracker> paymentTransferTrackerProvider;

  private Provider<Context> contextProvider;

  private Provider<DomesticSelectFromPresenter> domesticSelectFromPresenterProvider;

  private Provider<NetworkClient> networkClientProvider;

  /**
   * These three injectors form a chain: the domestic fragment's injector delegates to the
   * payment-account fragment's, which delegates to the base fragment's.
   */
  private MembersInjector<BaseMvpFragment<SelectFromContract.ScreenPresenter,
      SelectFromContract.Presenter, SelectFromComponent>> baseMvpFragmentMembersInjector;

  private MembersInjector<SelectFromPaymentAccountFragment<SelectFromContract.ScreenPresenter,
      SelectFromContract.Presenter, SelectFromComponent, DomesticFromAccountSelection>>
      selectFromPaymentAccountFragmentMembersInjector;

  private MembersInjector<DomesticSelectFromFragment> domesticSelectFromFragmentMembersInjector;

  /**
   * Only build() calls this, after it has checked the app component, so the graph is fully wired
   * before the component is returned.
   */
  private DaggerSelectFromComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Each app-component factory copies builder.connectApplicationComponent into its own field
    // when created, keeping that component even if the builder is changed later, and calls the
    // getter again on every get() instead of storing the result.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {
        return executorService();
      }

      private ExecutorService executorService() {
        ExecutorService executorService = appComponent.getExecutorService();
        // A null from the app component fails here, when first requested, rather than passing null
        // into a presenter or injector.
        if (executorService == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executorService;
      }
    };

    this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        return eventBus();
      }

      private com.squareup.otto.Bus eventBus() {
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
        return executor();
      }

      private Executor executor() {
        Executor executor = appComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };

    // Must come after eventBusProvider and executorProvider, because the factory receives their
    // current values now and an earlier call would pass null fields.
    this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

    this.paymentsServiceProvider = new Factory<PaymentsService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PaymentsService get() {
        return paymentsService();
      }

      private PaymentsService paymentsService() {
        PaymentsService paymentsService = appComponent.getPaymentsService();
        if (paymentsService == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return paymentsService;
      }
    };

    this.resourceProviderProvider = new Factory<ResourceProvider>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ResourceProvider get() {
        return resourceProvider();
      }

      private ResourceProvider resourceProvider() {
        ResourceProvider resourceProvider = appComponent.getResourceProvider();
        if (resourceProvider == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resourceProvider;
      }
    };

    this.globalConfigRepositoryProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public GlobalConfigRepository get() {
        return globalConfigRepository();
      }

      private GlobalConfigRepository globalConfigRepository() {
        GlobalConfigRepository globalConfigRepository = appComponent.getGlobalConfigRepository();
        if (globalConfigRepository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return globalConfigRepository;
      }
    };

    this.paymentTransferTrackerProvider = new Factory<PaymentTransferTracker>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PaymentTransferTracker get() {
        return paymentTransferTracker();
      }

      private PaymentTransferTracker paymentTransferTracker() {
        PaymentTransferTracker paymentTransferTracker = appComponent.getPaymentTransferTracker();
        if (paymentTransferTracker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return paymentTransferTracker;
      }
    };

    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Context get() {
        return context();
      }

      private Context context() {
        Context context = appComponent.getContext();
        if (context == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return context;
      }
    };

    // The no-op members injector means no field injection is applied on top of the seven providers
    // given to the factory.
    this.domesticSelectFromPresenterProvider =
        DomesticSelectFromPresenterFactory.create(MembersInjectors.<DomesticSelectFromPresenter>noOp(),
          executorServiceProvider,
          errorEventPublisherProvider,
          paymentsServiceProvider,
          resourceProviderProvider,
          globalConfigRepositoryProvider,
          paymentTransferTrackerProvider,
          contextProvider);

    // SelectFromModule.providePresenter returns the DomesticSelectFromPresenter typed as the
    // Presenter interface.
    this.presenterProvider =
        PresenterFactory.create(builder.selectFromModule, domesticSelectFromPresenterProvider);

    // Only CreateServiceFactory uses this provider, so it is created just before that call.
    this.networkClientProvider = new Factory<NetworkClient>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public NetworkClient get() {
        return networkClient();
      }

      private NetworkClient networkClient() {
        NetworkClient networkClient = appComponent.getNetworkClient();
        if (networkClient == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return networkClient;
      }
    };

    // builder.payeeCommonModule is never null here, because build fills in a default.
    this.createDomesticPaymentPresenterProvider =
        CreateServiceFactory.create(builder.payeeCommonModule,
          executorServiceProvider,
          networkClientProvider,
          errorEventPublisherProvider,
          globalConfigRepositoryProvider);

    // Takes both presenterProvider and createDomesticPaymentPresenterProvider, so it must follow
    // both assignments.
    this.screenPresenterProvider =
        ScreenFactory.create(builder.selectFromModule, presenterProvider, createDomesticPaymentPresenterProvider);

    this.objectRegistryProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ObjectRegistryContract get() {
        return objectRegistry();
      }

      private ObjectRegistryContract objectRegistry() {
        ObjectRegistryContract objectRegistry = appComponent.getObjectRegistry();
        if (objectRegistry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return objectRegistry;
      }
    };

    this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        return accessibilityAnnouncer();
      }

      private AccessibilityAnnouncer accessibilityAnnouncer() {
        AccessibilityAnnouncer accessibilityAnnouncer = appComponent.getAccessibilityAnnouncer();
        if (accessibilityAnnouncer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return accessibilityAnnouncer;
      }
    };

    // The base injector gets the object registry, announcer and executor from the app component,
    // while the page tracker comes from PageTrackerProvider.instance() directly.
    this.baseMvpFragmentMembersInjector =
        BaseMvpFragmentMembersInjector.create(MembersInjectors.<androidx.fragment.app.Fragment>noOp(),
          objectRegistryProvider,
          accessibilityAnnouncerProvider,
          PageTrackerProvider.instance(),
          executorProvider);

    // Adds nothing of its own and passes injection straight to the base fragment injector.
    this.selectFromPaymentAccountFragmentMembersInjector =
        MembersInjectors.<SelectFromPaymentAccountFragment<SelectFromContract.ScreenPresenter,
            SelectFromContract.Presenter, SelectFromComponent, DomesticFromAccountSelection>>delegatingTo(baseMvpFragmentMembersInjector);
  
    this.domesticSelectFromFragmentMembersInjector =
        MembersInjectors.delegatingTo(selectFromPaymentAccountFragmentMembersInjector);
  }

  @Override
  public SelectFromContract.ScreenPresenter screenPresenter() {      return screenPresenterProvider.get();  }

  @Override
  public void inject(DomesticSelectFromFragment domesticSelectFromFragment) {    domesticSelectFromFragmentMembersInjector.injectMembers(domesticSelectFromFragment);  }

  /**
   * Collects modules and the app component; build() is the only way to create the component.
   */
  public static final class Builder {
    private SelectFromModule selectFromModule;

    private PayeeCommonModule payeeCommonModule;

    private AppComponent connectApplicationComponent;

    private Builder() {  
    }

    public SelectFromComponent build() {  
      // Missing modules get default instances; payeeCommonModule has no setter on this builder, so
      // it is always the default.
      if (selectFromModule == null) {
        this.selectFromModule = new SelectFromModule();
      }
      if (payeeCommonModule == null) {
        this.payeeCommonModule = new PayeeCommonModule();
      }
      // The app component has no default, so build throws IllegalStateException until
      // connectApplicationComponent is called.
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerSelectFromComponent(this);
    }

    public Builder selectFromModule(SelectFromModule selectFromModule) {  
      // Rejects null at once, so build's default only stands in for a module that was never set.
      if (selectFromModule == null) {
        throw new NullPointerException("selectDomesticFromPaymentAccountModule");
      }
      this.selectFromModule = selectFromModule;
      return this;
    }

    public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {  
      // A null argument fails here with a NullPointerException naming it, before build is reached.
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
