/*
 * Builds the object graph for the business-number payee screen from an application component and
 * two modules. App-wide dependencies come through anonymous factories that call the matching
 * AppComponent getter on each get and throw on null. These feed BusinessNumberPayeePresenter,
 * which PayeeModule exposes as the screen's model, and a CreateDomesticPaymentPresenter from
 * PayeeCommonModule; both go into the screen presenter made by PayeeModule.createPresenter. A
 * separate chain of members injectors fills the fragment's fields, and getPresenter builds a new
 * screen presenter on every call.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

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
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeePresenterFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragmentInjector;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.CreateServiceFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.PayeeCommonModule;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import com.squareup.otto.Bus;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPayeeComponent implements PayeeComponent {
  // Each provider field is assigned once in initialize, in an order where every provider exists
  // before it is passed to a later factory.
  private Provider<ExecutorService> executorServiceProvider;

  // Supplies the Otto Bus from the application component; it is one of the two inputs to the error
  // event publisher.
  private Provider<com.squareup.otto.Bus> buildInfoProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<PermissionCache> permissionCacheProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<NetworkClient> networkClientProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<PayAnyoneTracker> payAnyoneTrackerProvider;

  private Provider<BusinessNumberPayeePresenter> businessNumberPayeePresenterProvider;

  private Provider<PayeeComponentContract.PayeeComponentModel> payeeModelProvider;

  private Provider<GlobalConfigRepository> globalConfigRepositoryProvider;

  private Provider<CreateDomesticPaymentPresenter> createDomesticPaymentPresenterProvider;

  private Provider<PayeeComponentContract.PayeeComponentScreenPresenter> presenterProvider;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  // Injector for the base fragment members, typed to this screen's presenter, model and component;
  // the alias-payee injector wraps it.
  private MembersInjector<BaseMvpFragment<PayeeComponentContract.PayeeComponentScreenPresenter, PayeeComponentContract.PayeeComponentModel, PayeeComponent>> baseMvpFragmentMembersInjector;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  private MembersInjector<CreateAliasPayeeFragment<PayeeComponentContract.PayeeComponentScreenPresenter, PayeeComponentContract.PayeeComponentModel, PayeeComponent>> createAliasPayeeFragmentMembersInjector;

  // The injector that inject uses; it hands the fragment to the alias-payee injector chain.
  private MembersInjector<BusinessNumberPayeeFragment> payeeInjector;

  // The assert is checked only when the JVM runs with assertions enabled; build is the only caller
  // and passes its own Builder.
  private DaggerPayeeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  // Wires providers in dependency order: a provider field read by a later factory call must
  // already be assigned, or that factory receives null, because the field's current value is
  // passed, not the field itself.
  private void initialize(final Builder builder) {  
    this.executorServiceProvider = new Factory<ExecutorService>() {
      // Each anonymous factory copies the application component when it is created, so a later
      // setApplicationComponent on the same builder does not affect providers already built; get
      // then asks the component again on every call and turns a null result into a
      // NullPointerException instead of passing it on.
      private final AppComponent component = builder.applicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService provided = component.getExecutorService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.buildInfoProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus provided = component.getBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.executorProvider = new Factory<Executor>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public Executor get() {
        Executor provided = component.getExecutor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Built from the Bus and Executor providers, which is why those two are assigned above it.
    this.errorEventPublisherProvider = ErrorEventPublisherFactory.create(buildInfoProvider, executorProvider);
    this.permissionCacheProvider = new Factory<PermissionCache>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public PermissionCache get() {
        PermissionCache provided = component.getPermissionCache();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.paymentsServiceProvider = new Factory<PaymentsService>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public PaymentsService get() {
        PaymentsService provided = component.getPaymentsService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.networkClientProvider = new Factory<NetworkClient>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public NetworkClient get() {
        NetworkClient provided = component.getNetworkClient();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.resourceProviderProvider = new Factory<ResourceProvider>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public ResourceProvider get() {
        ResourceProvider provided = component.getResourceProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.payAnyoneTrackerProvider = new Factory<PayAnyoneTracker>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public PayAnyoneTracker get() {
        PayAnyoneTracker provided = component.getPayAnyoneTracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Receives a no-op members injector and seven providers; all of them except the error
    // publisher come straight from the application component.
    this.businessNumberPayeePresenterProvider = BusinessNumberPayeePresenterFactory.create(MembersInjectors.<BusinessNumberPayeePresenter>noOp(), executorServiceProvider, errorEventPublisherProvider, permissionCacheProvider, paymentsServiceProvider, networkClientProvider, resourceProviderProvider, payAnyoneTrackerProvider);
    // The model is that same business-number presenter, passed through PayeeModule.adaptModel,
    // which returns its argument unchanged.
    this.payeeModelProvider = PayeeModelFactory.create(builder.payeeModule, businessNumberPayeePresenterProvider);
    this.globalConfigRepositoryProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public GlobalConfigRepository get() {
        GlobalConfigRepository provided = component.getGlobalConfigRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The payment presenter that the screen presenter receives as its second argument comes from
    // PayeeCommonModule via CreateServiceFactory, sharing the executor service, network client and
    // error publisher providers with the business-number presenter.
    this.createDomesticPaymentPresenterProvider = CreateServiceFactory.create(builder.payeeCommonModule, executorServiceProvider, networkClientProvider, errorEventPublisherProvider, globalConfigRepositoryProvider);
    // Last step of the presenter chain: PayeePresenterFactory combines the model provider and the
    // payment presenter provider through PayeeModule.createPresenter.
    this.presenterProvider = PayeePresenterFactory.create(builder.payeeModule, payeeModelProvider, createDomesticPaymentPresenterProvider);
    this.objectRegistryProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract provided = component.getObjectRegistry();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer provided = component.getAccessibilityAnnouncer();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // PageTrackerProvider.instance() takes no providers from this component.
    this.baseMvpFragmentMembersInjector = BaseMvpFragmentMembersInjector.create(MembersInjectors.<androidx.fragment.app.Fragment>noOp(), objectRegistryProvider, accessibilityAnnouncerProvider, PageTrackerProvider.instance(), executorProvider);
    // The base fragment injector gets the object registry, accessibility announcer and executor
    // providers plus the shared page tracker; the keyboard helper is added one layer up.
    this.keyboardHelperProvider = new Factory<KeyboardHelper>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper provided = component.getKeyboardHelper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.createAliasPayeeFragmentMembersInjector = CreateAliasPayeeFragmentInjector.create(baseMvpFragmentMembersInjector, keyboardHelperProvider);
    // delegatingTo reuses the alias-payee injector for BusinessNumberPayeeFragment, so inject sets
    // only the members those two layered injectors handle and nothing declared on the
    // business-number fragment itself.
    this.payeeInjector = MembersInjectors.delegatingTo(createAliasPayeeFragmentMembersInjector);
  }

  // Each call runs PayeePresenterFactory again and so returns a new
  // BusinessNumberPayeeErrorPresenter; a caller that needs a single instance must keep the one it
  // got.
  @Override
  public PayeeComponentContract.PayeeComponentScreenPresenter getPresenter() {
    return presenterProvider.get();
  }

  // Fills the fragment through the delegating injector; none of the injectors receives the
  // presenter provider, so the presenter has to be fetched with getPresenter.
  @Override
  public void inject(BusinessNumberPayeeFragment businessNumberPayeeFragment) {
    payeeInjector.injectMembers(businessNumberPayeeFragment);
  }

  // Collects the two modules and the application component; only the payee module and the
  // application component have setters.
  public static final class Builder {
    private PayeeModule payeeModule;

    private PayeeCommonModule payeeCommonModule;

    private AppComponent applicationComponent;

    private Builder() {  
    }

    /**
     * Missing modules are replaced by defaults, but a missing application component is an error
     * because every app-wide provider reads from it; PayeeCommonModule has no setter, so here it
     * is always the default.
     */
    public PayeeComponent build() {  
      if (payeeModule == null) {
        this.payeeModule = new PayeeModule();      
      } 
      if (payeeCommonModule == null) {
        this.payeeCommonModule = new PayeeCommonModule();      
      } 
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");      
      } 
      return new DaggerPayeeComponent(this);    
    }

    /**
     * Rejects null at once instead of letting build fall back to a default module.
     */
    public Builder setPayeeModule(PayeeModule createBusinessNumberPayeeModule) {  
      if (createBusinessNumberPayeeModule == null) {
        throw new NullPointerException("createBusinessNumberPayeeModule");      
      } 
      this.payeeModule = createBusinessNumberPayeeModule;   
      return this;    
    }

    /**
     * Must be called before build; null is rejected here, and leaving the component unset makes
     * build throw IllegalStateException.
     */
    public Builder setApplicationComponent(AppComponent connectApplicationComponent) {  
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");      
      } 
      this.applicationComponent = connectApplicationComponent;   
      return this;    
    }
  }
}
