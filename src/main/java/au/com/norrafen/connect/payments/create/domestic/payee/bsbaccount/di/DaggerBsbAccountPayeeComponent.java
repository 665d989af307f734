/*
 * Builds the object graph for the BSB-account payee screen from an AppComponent and two modules.
 * initialize() wraps each app-level dependency in a provider that calls the matching AppComponent
 * getter and rejects null. It then chains those providers into factories for the error publisher,
 * the concrete model, the model interface, the create-payment presenter and the screen presenter,
 * and into members injectors for the base fragment and the payee fragment. Each getPresenter()
 * call runs the chain again, and the module builds a new presenter. Instances come only from
 * Builder, which requires an AppComponent.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di;

import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountModel;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.BsbAccountPayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.BsbAccountPayeeModel_Factory;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.DomesticPaymentCreatePayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.DomesticPaymentCreatePayeeFragment_MembersInjector;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.CreateServiceFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.PayeeCommonModule;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.banking.NetworkClient;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerBsbAccountPayeeComponent implements BsbAccountPayeeComponent {
  /**
   * Backs getPresenter(); it is the last link of the model and create-payment chain.
   */
  private Provider<BsbAccountPresenter> bsbAccountPresenterProvider;

  /**
   * Backs injectMembers(); it is assigned last in initialize() because it needs three earlier
   * fields.
   */
  private MembersInjector<DomesticPaymentCreatePayeeFragment> fragmentMembersInjector;

  /**
   * Shared by the concrete model and the create-payment presenter factories.
   */
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> eventBusProvider;

  /**
   * A plain Executor, separate from the ExecutorService above; the error publisher and the base
   * fragment injector use it.
   */
  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<PermissionCache> permissionCacheProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  /**
   * Passed to both the concrete model and the create-payment presenter.
   */
  private Provider<NetworkClient> networkClientProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<PayAnyoneTracker> payAnyoneTrackerProvider;

  private Provider<BsbAccountPayeeModel> bsbAccountPayeeModelProvider;

  /**
   * The interface-typed view of bsbAccountPayeeModelProvider that the presenter factory receives.
   */
  private Provider<BsbAccountModel> bsbAccountModelProvider;

  private Provider<GlobalConfigRepository> globalConfigRepositoryProvider;

  private Provider<CreateDomesticPaymentPresenter> createDomesticPaymentPresenterProvider;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  /**
   * Used twice: by the base fragment injector and by the payee fragment injector.
   */
  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  /**
   * Fills the BaseMvpFragment fields and is passed into the payee fragment's members injector.
   */
  private MembersInjector<BaseMvpFragment<BsbAccountPresenter, BsbAccountModel, BsbAccountPayeeComponent>> baseMvpFragmentMembersInjector;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that an
   * AppComponent is set.
   */
  private DaggerBsbAccountPayeeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
      return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each anonymous provider keeps the builder's AppComponent and calls its getter on every
    // get(), so it returns whatever the app graph gives at that moment; a null result fails fast
    // with NullPointerException.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService provided = appComponent.getExecutorService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // This provider is filled from getBus().
    this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus provided = appComponent.getBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.executorProvider = new Factory<Executor>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Executor get() {
        Executor provided = appComponent.getExecutor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Takes both the bus and executor providers, so it must come after them.
    this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

    this.permissionCacheProvider = new Factory<PermissionCache>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PermissionCache get() {
        PermissionCache provided = appComponent.getPermissionCache();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.paymentsServiceProvider = new Factory<PaymentsService>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PaymentsService get() {
        PaymentsService provided = appComponent.getPaymentsService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.networkClientProvider = new Factory<NetworkClient>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public NetworkClient get() {
        NetworkClient provided = appComponent.getNetworkClient();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.resourceProviderProvider = new Factory<ResourceProvider>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ResourceProvider get() {
        ResourceProvider provided = appComponent.getResourceProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.payAnyoneTrackerProvider = new Factory<PayAnyoneTracker>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PayAnyoneTracker get() {
        PayAnyoneTracker provided = appComponent.getPayAnyoneTracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // MembersInjectors.noOp() means no members injection runs on the model; it is built only from
    // the seven providers listed.
    this.bsbAccountPayeeModelProvider = BsbAccountPayeeModel_Factory.create(MembersInjectors.noOp(), executorServiceProvider, errorEventPublisherProvider, permissionCacheProvider, paymentsServiceProvider, networkClientProvider, resourceProviderProvider, payAnyoneTrackerProvider);

    // Wraps the concrete model provider so the presenter sees only the model interface.
    this.bsbAccountModelProvider = BsbAccountModelFactory.create(builder.bsbAccountPayeeModule, bsbAccountPayeeModelProvider);

    this.globalConfigRepositoryProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public GlobalConfigRepository get() {
        GlobalConfigRepository provided = appComponent.getGlobalConfigRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Uses the PayeeCommonModule from the builder, which build() always creates because no Builder
    // method sets one.
    this.createDomesticPaymentPresenterProvider = CreateServiceFactory.create(builder.payeeCommonModule, executorServiceProvider, networkClientProvider, errorEventPublisherProvider, globalConfigRepositoryProvider);

    // Each get() on this provider pulls a new model chain and a create-payment presenter before
    // the module builds the presenter.
    this.bsbAccountPresenterProvider = BsbAccountPresenterFactory.create(builder.bsbAccountPayeeModule, bsbAccountModelProvider, createDomesticPaymentPresenterProvider);

    this.objectRegistryProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract provided = appComponent.getObjectRegistry();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer provided = appComponent.getAccessibilityAnnouncer();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // PageTrackerProvider.instance() is not read from the AppComponent, unlike the other providers
    // passed here.
    this.baseMvpFragmentMembersInjector = BaseMvpFragmentMembersInjector.create(MembersInjectors.noOp(), objectRegistryProvider, accessibilityAnnouncerProvider, PageTrackerProvider.instance(), executorProvider);

    this.keyboardHelperProvider = new Factory<KeyboardHelper>() {
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper provided = appComponent.getKeyboardHelper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Combines the base-fragment injector with the announcer and keyboard helper providers.
    this.fragmentMembersInjector = DomesticPaymentCreatePayeeFragment_MembersInjector.create(baseMvpFragmentMembersInjector, accessibilityAnnouncerProvider, keyboardHelperProvider);
  }

  @Override
  public BsbAccountPresenter getPresenter() {  
    // Resolves the whole provider chain on each call, so every call returns a new presenter built
    // by the module.
    return bsbAccountPresenterProvider.get();
  }

  @Override
  public void injectMembers(DomesticPaymentCreatePayeeFragment arg0) {  
    // Fills the fragment's injectable fields through the fragment members injector built in
    // initialize().
    fragmentMembersInjector.injectMembers(arg0);
  }

  /**
   * Collects the modules and the AppComponent; only the AppComponent is required.
   */
  public static final class Builder {
    private BsbAccountPayeeModule bsbAccountPayeeModule;

    private PayeeCommonModule payeeCommonModule;

    private AppComponent connectApplicationComponent;

    private Builder() {  
    }

    /**
     * Missing modules default to new instances; a missing AppComponent throws
     * IllegalStateException here rather than a NullPointerException later inside a provider.
     */
    public BsbAccountPayeeComponent build() {  
      if (bsbAccountPayeeModule == null) {
        this.bsbAccountPayeeModule = new BsbAccountPayeeModule();
      }
      if (payeeCommonModule == null) {
        this.payeeCommonModule = new PayeeCommonModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerBsbAccountPayeeComponent(this);
    }

    /**
     * Rejects null at once; calling it is optional because build() supplies a default module.
     */
    public Builder bsbAccountPayeeModule(BsbAccountPayeeModule bsbAccountPayeeModule) {  
      if (bsbAccountPayeeModule == null) {
        throw new NullPointerException("domesticPaymentCreatePayeeModule");
      }
      this.bsbAccountPayeeModule = bsbAccountPayeeModule;
      return this;
    }

    /**
     * Must be called before build(); null is rejected here.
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
