/*
 * Wires the phone payee screen's object graph from an AppComponent and two modules, using Dagger
 * providers. initialize builds the providers once. App-level services are read through small
 * factories over the AppComponent, then combined into an ErrorEventPublisher, a
 * PhonePayeeAliasPresenter that also serves as the PhonePayeeView, a
 * CreateDomesticPaymentPresenter and finally the PhonePayeePresenter. getPresenter walks that
 * chain on every call, and inject fills a CreatePhonePayeeFragment through the alias-fragment
 * injector. Instances come only from Builder.build, which requires the AppComponent.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.di;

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
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.CreatePhonePayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.PhonePayeeAliasPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.PhonePayeeAliasPresenter_Factory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PhonePayeeComponentImpl implements PhonePayeeComponent
{
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  /**
   * Supplies the ErrorEventPublisher built from busProvider and executorProvider; both the alias
   * presenter and the payment presenter take it.
   */
  private Provider<ErrorEventPublisher> clientProvider;

  /**
   * Supplies the PermissionCache from the AppComponent.
   */
  private Provider<PermissionCache> configProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<NetworkClient> apiClientProvider;

  /**
   * Supplies the ResourceProvider from the AppComponent.
   */
  private Provider<ResourceProvider> authProvider;

  private Provider<PayAnyoneTracker> trackerProvider;

  /**
   * Produces the PhonePayeeAliasPresenter, which viewProvider returns as the PhonePayeeView.
   */
  private Provider<PhonePayeeAliasPresenter> interactorProvider;

  private Provider<PhonePayeeView> viewProvider;

  private Provider<GlobalConfigRepository> settingsProvider;

  /**
   * Produces a new CreateDomesticPaymentPresenter on each get, via CreateServiceFactory and
   * PayeeCommonModule.
   */
  private Provider<CreateDomesticPaymentPresenter> serviceProvider;

  /**
   * Top of the chain behind getPresenter; each get builds a new PhonePayeePresenterImpl.
   */
  private Provider<PhonePayeePresenter> presenterProvider;

  private Provider<ObjectRegistryContract> navigatorProvider;

  private Provider<AccessibilityAnnouncer> utilProvider;

  /**
   * Injects the BaseMvpFragment members; the alias-fragment injector is built on top of it.
   */
  private MembersInjector<BaseMvpFragment<PhonePayeePresenter, PhonePayeeView, PhonePayeeComponent>> injectorProvider;

  /**
   * Supplies the KeyboardHelper from the AppComponent.
   */
  private Provider<KeyboardHelper> threadProvider;

  private MembersInjector<CreateAliasPayeeFragment<PhonePayeePresenter, PhonePayeeView, PhonePayeeComponent>> aliasFragmentInjector;

  /**
   * Used by inject; it forwards to aliasFragmentInjector.
   */
  private MembersInjector<CreatePhonePayeeFragment> phoneFragmentInjector;

  /**
   * Private so that only Builder.build, which has already checked the AppComponent, can create a
   * component.
   */
  private PhonePayeeComponentImpl(Builder builder)
  {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each factory below stores the Provider references it
   * receives at creation, so a provider must be assigned before any factory that takes it. Moving
   * the serviceProvider step above settingsProvider, for example, would pass null into
   * CreateServiceFactory, tripping its assert or failing later on get. The unchecked suppression
   * covers the raw MembersInjector cast at the end.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder)
  {

    // Each AppComponent-backed factory copies builder.applicationComponent into its own final
    // field when created. It calls the matching AppComponent getter on every get rather than
    // caching the result, and a null from the getter becomes a NullPointerException.
    this.executorServiceProvider = new Factory<ExecutorService>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public ExecutorService get()
      {
        return getExecutorService();
      }

      public ExecutorService getExecutorService()
      {
        ExecutorService provided = applicationComponent.getExecutorService();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Supplies the bus that ErrorEventPublisherFactory needs below, so it must be assigned before
    // clientProvider.
    this.busProvider = new Factory<com.squareup.otto.Bus>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public com.squareup.otto.Bus get()
      {
        return getEventBus();
      }

      public com.squareup.otto.Bus getEventBus()
      {
        // This provider's value comes from getBus.
        com.squareup.otto.Bus provided = applicationComponent.getBus();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The plain Executor feeds both the ErrorEventPublisher and the BaseMvpFragment injector; it
    // comes from a different AppComponent getter than the ExecutorService above.
    this.executorProvider = new Factory<Executor>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public Executor get()
      {
        return getExecutor();
      }

      public Executor getExecutor()
      {
        Executor provided = applicationComponent.getExecutor();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Combines the bus and executor into the ErrorEventPublisher; both providers above must
    // already be assigned.
    this.clientProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);

    // The PermissionCache, PaymentsService, ResourceProvider and PayAnyoneTracker providers below
    // feed only the alias presenter, while the NetworkClient provider also feeds the payment
    // presenter.
    this.configProvider = new Factory<PermissionCache>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public PermissionCache get()
      {
        return getPermissionCache();
      }

      public PermissionCache getPermissionCache()
      {
        PermissionCache provided = applicationComponent.getPermissionCache();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.paymentsServiceProvider = new Factory<PaymentsService>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public PaymentsService get()
      {
        return getPaymentsService();
      }

      public PaymentsService getPaymentsService()
      {
        PaymentsService provided = applicationComponent.getPaymentsService();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.apiClientProvider = new Factory<NetworkClient>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public NetworkClient get()
      {
        return getNetworkClient();
      }

      public NetworkClient getNetworkClient()
      {
        NetworkClient provided = applicationComponent.getNetworkClient();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.authProvider = new Factory<ResourceProvider>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public ResourceProvider get()
      {
        return getResourceProvider();
      }

      public ResourceProvider getResourceProvider()
      {
        ResourceProvider provided = applicationComponent.getResourceProvider();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.trackerProvider = new Factory<PayAnyoneTracker>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public PayAnyoneTracker get()
      {
        return getPayAnyoneTracker();
      }

      public PayAnyoneTracker getPayAnyoneTracker()
      {
        PayAnyoneTracker provided = applicationComponent.getPayAnyoneTracker();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // MembersInjectors.noOp means no field injection is done on the alias presenter; everything
    // arrives through these seven providers, which must all be assigned by this point.
    this.interactorProvider = PhonePayeeAliasPresenter_Factory.create(
        MembersInjectors.noOp(),
        executorServiceProvider,
        clientProvider,
        configProvider,
        paymentsServiceProvider,
        apiClientProvider,
        authProvider,
        trackerProvider);

    // The view is the alias presenter itself, since PhonePayeeModule.provideView returns its
    // argument; whether successive views are the same instance depends on interactorProvider.
    this.viewProvider =
        PhonePayeeViewFactory.create(builder.phonePayeeModule, interactorProvider);

    // Read only by the payment presenter, so it must be assigned before serviceProvider.
    this.settingsProvider = new Factory<GlobalConfigRepository>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public GlobalConfigRepository get()
      {
        return getGlobalConfigRepository();
      }

      public GlobalConfigRepository getGlobalConfigRepository()
      {
        GlobalConfigRepository provided = applicationComponent.getGlobalConfigRepository();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Argument order matters: CreateServiceFactory takes the executor service, network client,
    // ErrorEventPublisher, then GlobalConfigRepository.
    this.serviceProvider = CreateServiceFactory.create(
        builder.commonPayeeModule,
        executorServiceProvider,
        apiClientProvider,
        clientProvider,
        settingsProvider);

    // Each get runs viewProvider and serviceProvider afresh, so every presenter receives a newly
    // built CreateDomesticPaymentPresenter.
    this.presenterProvider = PhonePayeePresenterFactory.create(
        builder.phonePayeeModule, viewProvider, serviceProvider);

    // The object registry and accessibility announcer providers feed only the fragment injectors,
    // not the presenter chain.
    this.navigatorProvider = new Factory<ObjectRegistryContract>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get()
      {
        return getObjectRegistry();
      }

      public ObjectRegistryContract getObjectRegistry()
      {
        // The ObjectRegistryContract comes from getObjectRegistry.
        ObjectRegistryContract provided = applicationComponent.getObjectRegistry();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.utilProvider = new Factory<AccessibilityAnnouncer>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get()
      {
        return getAccessibilityAnnouncer();
      }

      public AccessibilityAnnouncer getAccessibilityAnnouncer()
      {
        AccessibilityAnnouncer provided = applicationComponent.getAccessibilityAnnouncer();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Base fragment injector over the object registry, accessibility announcer, page tracker and
    // executor providers; its noOp argument means no members above BaseMvpFragment are injected.
    this.injectorProvider = BaseMvpFragmentMembersInjector.create(
        MembersInjectors.noOp(),
        navigatorProvider,
        utilProvider,
        PageTrackerProvider.instance(),
        executorProvider);

    // Needed only by the alias-fragment injector built next, so it must be assigned before that
    // step.
    this.threadProvider = new Factory<KeyboardHelper>()
    {
      private final AppComponent applicationComponent = builder.applicationComponent;

      @Override
      public KeyboardHelper get()
      {
        return getKeyboardHelper();
      }

      public KeyboardHelper getKeyboardHelper()
      {
        KeyboardHelper provided = applicationComponent.getKeyboardHelper();
        if (provided == null)
        {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Layers the KeyboardHelper provider on top of the base fragment injector.
    this.aliasFragmentInjector =
        CreateAliasPayeeFragmentInjector.create(injectorProvider, threadProvider);

    // The raw MembersInjector cast lets the alias-fragment injector, typed for the generic
    // CreateAliasPayeeFragment, serve CreatePhonePayeeFragment; delegatingTo only forwards, so
    // this adds no members of its own.
    this.phoneFragmentInjector = MembersInjectors.<CreatePhonePayeeFragment>delegatingTo((MembersInjector) aliasFragmentInjector);
  }

  @Override
  public PhonePayeePresenter getPresenter()
  {
    // Returns a newly built presenter per call rather than a held instance, so a caller that needs
    // one presenter must keep the one it receives.
    return presenterProvider.get();
  }

  @Override
  public void inject(CreatePhonePayeeFragment basePayeeFragment)
  {
    // Sets the fragment's fields through the alias-fragment and base injectors; the fragment must
    // call this before using any injected member.
    phoneFragmentInjector.injectMembers(basePayeeFragment);
  }

  /**
   * Collects the modules and the AppComponent before construction; build fills in default modules
   * but refuses to proceed without an AppComponent.
   */
  public static final class Builder
  {
    private PhonePayeeModule phonePayeeModule;

    /**
     * The Builder offers no setter for this, so build always creates a new PayeeCommonModule.
     */
    private PayeeCommonModule commonPayeeModule;

    private AppComponent applicationComponent;

    private Builder()
    {}

    /**
     * initialize captures the modules and the AppComponent into the factories, so changes made to
     * this Builder after build do not reach the returned component.
     */
    public PhonePayeeComponent build()
    {
      if (phonePayeeModule == null)
      {
        this.phonePayeeModule = new PhonePayeeModule();
      }
      if (commonPayeeModule == null)
      {
        this.commonPayeeModule = new PayeeCommonModule();
      }
      // No default exists here because every app-level provider reads from the AppComponent.
      if (applicationComponent == null)
      {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new PhonePayeeComponentImpl(this);
    }

    /**
     * Rejects null at once, unlike the factories' asserts, so a missing module fails here rather
     * than during injection.
     */
    public Builder setPhonePayeeModule(PhonePayeeModule phonePayeeModule)
    {
      if (phonePayeeModule == null)
      {
        throw new NullPointerException("createPhonePayeeModule");
      }
      this.phonePayeeModule = phonePayeeModule;
      return this;
    }

    public Builder setApplicationComponent(AppComponent applicationComponent)
    {
      if (applicationComponent == null)
      {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
