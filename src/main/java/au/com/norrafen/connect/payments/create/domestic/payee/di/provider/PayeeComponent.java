/*
 * Wires the objects for the organisation payee screen from an AppComponent and two modules, and
 * exposes a PayeeResult presenter plus field injection for CreateOrganisationIdPayeeFragment.
 * Builder collects the modules and the app component, build fills in default modules, and the
 * private constructor runs initialize exactly once. initialize links providers into a chain:
 * services read from the app component feed BusinessNamePayeePresenter_Factory, then
 * PayeeModelProvider, and together with the CreateServiceFactory use case, PayeeResultProvider.
 * providePayeeResult walks that chain on each call, while inject runs three layered members
 * injectors. None of the providers defined in these files caches a value.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.di.provider;

import au.com.norrafen.banking.NetworkClient;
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
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragmentInjector;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.CreateServiceFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.PayeeCommonModule;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope.PayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope.PayeeResult;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.BusinessNamePayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.BusinessNamePayeePresenter_Factory;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.CreateOrganisationIdPayeeFragment;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import javax.inject.Provider;

/**
 * This class defines structure to inject payee dependencies.
 */
public final class PayeeComponent implements PayeeFactory {
  /**
   * Every provider and injector field starts null and is assigned once in initialize, so each must
   * be assigned before any later factory that takes it as an argument, or that factory would hold
   * null.
   */
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<com.squareup.otto.Bus> provideEventBusProvider;
  private Provider<Executor> provideExecutorProvider;
  private Provider<ErrorEventPublisher> errorEventPublisherProvider;
  private Provider<PermissionCache> permissionCacheProvider;
  private Provider<PaymentsService> providePaymentsServiceProvider;
  private Provider<NetworkClient> provideNetworkClientProvider;
  private Provider<ResourceProvider> provideResourceProviderProvider;
  private Provider<PayAnyoneTracker> providePayAnyoneTracker;
  /**
   * Its presenter is what PayeeModelProvider passes through PayeeProvidesModule.asModel to serve
   * as the screen's PayeeModel.
   */
  private Provider<BusinessNamePayeePresenter> businessNamePayeePresenter_Factory;
  private Provider<PayeeModel> payeeModelProvider;
  private Provider<GlobalConfigRepository> provideGlobalConfigRepositoryProvider;
  /**
   * Supplies the CreateDomesticPaymentPresenter that PayeeResultProvider pairs with the model when
   * it builds a PayeeResult.
   */
  private Provider<CreateDomesticPaymentPresenter> payeeUseCaseProvider;
  /**
   * Top of the presenter chain; providePayeeResult reads only this field.
   */
  private Provider<PayeeResult> providePayeeResultProvider;
  private Provider<ObjectRegistryContract> provideObjectRegistryContractProvider;
  private Provider<AccessibilityAnnouncer> provideAccessibilityAnnouncerProvider;
  /**
   * Innermost injection layer, filling the base MVP fragment members; the alias-fragment injector
   * wraps it and the organisation-fragment injector reuses that.
   */
  private MembersInjector<BaseMvpFragment<PayeeResult, PayeeModel, PayeeFactory>>
      baseMvpFragmentMembersInjector;
  private Provider<KeyboardHelper> provideKeyboardHelperProvider;
  private MembersInjector<CreateAliasPayeeFragment<PayeeResult, PayeeModel, PayeeFactory>>
      createAliasPayeeFragmentMembersInjector;
  private MembersInjector<CreateOrganisationIdPayeeFragment>
      createOrganisationIdPayeeFragmentMembersInjector;

  /**
   * Only Builder.build calls this; the assert runs only with assertions enabled, so in normal runs
   * a null builder would fail inside initialize instead.
   */
  private PayeeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers set the app component, and optionally the module, on the returned Builder, then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warnings come from the raw MembersInjector casts used for the fragment injectors
   * further down.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each app-component factory keeps the component held by the builder when initialize runs, and
    // calls through to it on every get, so a null from the app component shows up as a
    // NullPointerException only when that dependency is first requested, not at build time.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService service = appComponent.getExecutorService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    // The bus and executor providers are set before the error publisher because
    // ErrorEventPublisherFactory.create takes both as arguments.
    this.provideEventBusProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus bus = appComponent.getBus();
        if (bus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };
    this.provideExecutorProvider = new Factory<Executor>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public Executor get() {
        Executor executor = appComponent.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    // One error publisher provider is shared by the business-name presenter factory and the
    // CreateServiceFactory use case.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(
            provideEventBusProvider, provideExecutorProvider);
    this.permissionCacheProvider = new Factory<PermissionCache>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public PermissionCache get() {
        PermissionCache permissionCache = appComponent.getPermissionCache();
        if (permissionCache == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return permissionCache;
      }
    };
    this.providePaymentsServiceProvider = new Factory<PaymentsService>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public PaymentsService get() {
        PaymentsService service = appComponent.getPaymentsService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.provideNetworkClientProvider = new Factory<NetworkClient>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public NetworkClient get() {
        NetworkClient client = appComponent.getNetworkClient();
        if (client == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return client;
      }
    };
    this.provideResourceProviderProvider = new Factory<ResourceProvider>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public ResourceProvider get() {
        ResourceProvider resourceProvider = appComponent.getResourceProvider();
        if (resourceProvider == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resourceProvider;
      }
    };
    this.providePayAnyoneTracker = new Factory<PayAnyoneTracker>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public PayAnyoneTracker get() {
        PayAnyoneTracker tracker = appComponent.getPayAnyoneTracker();
        if (tracker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return tracker;
      }
    };
    // Every provider passed here is assigned above, in the order this factory expects them, with a
    // no-op members injector as the first argument.
    this.businessNamePayeePresenter_Factory =
        BusinessNamePayeePresenter_Factory.create(
            MembersInjectors.<BusinessNamePayeePresenter>noOp(),
            executorServiceProvider,
            errorEventPublisherProvider,
            permissionCacheProvider,
            providePaymentsServiceProvider,
            provideNetworkClientProvider,
            provideResourceProviderProvider,
            providePayAnyoneTracker);
    // builder.module is either the module passed to setModule or the default made in build.
    this.payeeModelProvider = PayeeModelProvider.create(builder.module, businessNamePayeePresenter_Factory);
    // Needed only by the CreateServiceFactory use case below.
    this.provideGlobalConfigRepositoryProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public GlobalConfigRepository get() {
        GlobalConfigRepository repository = appComponent.getGlobalConfigRepository();
        if (repository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return repository;
      }
    };
    // builder.commonModule is never null here, because build creates a PayeeCommonModule whenever
    // none is present.
    this.payeeUseCaseProvider =
        CreateServiceFactory.create(
            builder.commonModule,
            executorServiceProvider,
            provideNetworkClientProvider,
            errorEventPublisherProvider,
            provideGlobalConfigRepositoryProvider);
    // Trace of one get: PayeeResultProvider asks PayeeModelProvider, which asks the business-name
    // presenter factory, then asks the use-case provider, and finally calls module.create, which
    // returns a new OrganisationPayeePresenter.
    this.providePayeeResultProvider = PayeeResultProvider.create(builder.module, payeeModelProvider, payeeUseCaseProvider);
    // Only the base fragment injector uses this registry, the announcer below and the keyboard
    // helper further on.
    this.provideObjectRegistryContractProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract registry = appComponent.getObjectRegistry();
        if (registry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return registry;
      }
    };
    this.provideAccessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
        if (announcer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return announcer;
      }
    };
    // The no-op injector is cast to raw MembersInjector so it fits as the parent of the generic
    // fragment type; the page tracker provider comes from PageTrackerProvider.instance, not from
    // the app component.
    this.baseMvpFragmentMembersInjector =
        BaseMvpFragmentMembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            provideObjectRegistryContractProvider,
            provideAccessibilityAnnouncerProvider,
            PageTrackerProvider.instance(),
            provideExecutorProvider);
    this.provideKeyboardHelperProvider = new Factory<KeyboardHelper>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper keyboardHelper = appComponent.getKeyboardHelper();
        if (keyboardHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return keyboardHelper;
      }
    };
    // Layers keyboard-helper injection over the base injector, which is cast raw to match the
    // alias fragment's generic type.
    this.createAliasPayeeFragmentMembersInjector =
        CreateAliasPayeeFragmentInjector.create(
            (MembersInjector) baseMvpFragmentMembersInjector, provideKeyboardHelperProvider);
    // CreateOrganisationIdPayeeFragment is injected through the alias-fragment injector, so it
    // receives the base MVP members and the keyboard helper.
    this.createOrganisationIdPayeeFragmentMembersInjector =
        MembersInjectors.delegatingTo(
            createAliasPayeeFragmentMembersInjector);
  }

  /**
   * Each call runs the whole provider chain and returns a new OrganisationPayeePresenter, so a
   * caller that needs one shared presenter must keep the instance it receives.
   */
  @Override
  public PayeeResult providePayeeResult() {
    return providePayeeResultProvider.get();
  }

  /**
   * Runs the delegated alias injector, which applies the base-fragment members and then the
   * keyboard helper to the target.
   */
  @Override
  public void inject(CreateOrganisationIdPayeeFragment target) {
    createOrganisationIdPayeeFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Setters may be called in any order before build; nothing in the graph is created until build.
   */
  public static final class Builder {
    private PayeeProvidesModule module;
    private PayeeCommonModule commonModule;
    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * A missing module or common module gets a fresh default, but a missing app component is
     * refused with IllegalStateException, because every app-level factory reads from it.
     */
    public PayeeFactory build() {
      if (module == null) {
        this.module = new PayeeProvidesModule();
      }
      if (commonModule == null) {
        this.commonModule = new PayeeCommonModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new PayeeComponent(this);
    }

    /**
     * A null module is refused at once with NullPointerException, so build never replaces an
     * explicit module with the default.
     */
    public Builder setModule(PayeeProvidesModule module) {
      if (module == null) {
        throw new NullPointerException("createOrganisationIdPayeeModule");
      }
      this.module = module;
      return this;
    }

    /**
     * Rejects null immediately, so the IllegalStateException in build can only mean this setter
     * was never called.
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
