/*
 * Builds the selection screen's object graph in the shape of a Dagger component. A Builder takes a
 * required application component and an optional module. initialize() then creates providers in
 * dependency order: application services, then the interactor, the Model bound from it, and the
 * presenter built on that Model. getPresenter() pulls from the end of that chain, and inject()
 * fills a fragment's base members. The providers defined in this class cache nothing, so each
 * get() goes back to its source.
 */
package au.com.norrafen.connect.payments.create.selecttype.di;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeFragment;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeInteractor;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeInteractorFactory;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerSelectPaymentTypeComponent implements SelectPaymentTypeComponent {
  private Provider<ExecutorService> executorServiceProvider;

  /**
   * Supplies the otto Bus, which goes with executorProvider into the ErrorEventPublisher factory.
   */
  private Provider<com.squareup.otto.Bus> loggerProvider;

  /**
   * Shared by the error-event publisher and the fragment injector.
   */
  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> schedulerProvider;

  private Provider<PermissionCache> dateProvider;

  private Provider<GlobalConfigRepository> preferencesProvider;

  private Provider<IdentityService> identityServiceProvider;

  private Provider<PaymentTransferTracker> sessionProvider;

  private Provider<SelectPaymentTypeInteractor> presenterImplProvider;

  private Provider<SelectPaymentTypeContract.Model> viewProvider;

  private Provider<SelectPaymentTypeContract.Presenter> presenterProvider;

  private Provider<ObjectRegistryContract> settingsProvider;

  private Provider<AccessibilityAnnouncer> resourceHelperProvider;

  /**
   * Injector built for the base fragment and cast raw to the fragment type. inject() therefore
   * fills only what that base injector sets.
   */
  private MembersInjector<SelectPaymentTypeFragment> injectorFactoryProvider;

  private MembersInjector<SelectPaymentTypeFragment> selectPaymentTypeFragmentMembersInjector;

  private DaggerSelectPaymentTypeComponent(Builder builder) {
    // The assert only runs with assertions enabled. The constructor is private and reached only
    // from build(), which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each Factory captures the application component when created, and build() has already
    // rejected a null one. The null check on the returned service still runs on every get(), not
    // at build time.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService service = component.getExecutorService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };

    this.loggerProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus bus = component.getBus();
        if (bus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };

    this.executorProvider = new Factory<Executor>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public Executor get() {
        Executor executor = component.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };

    // Must come after loggerProvider and executorProvider, which it takes as inputs. Moved
    // earlier, it would receive null fields.
    this.schedulerProvider =
        ErrorEventPublisherFactory.create(loggerProvider, executorProvider);

    this.dateProvider = new Factory<PermissionCache>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public PermissionCache get() {
        PermissionCache cache = component.getPermissionCache();
        if (cache == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return cache;
      }
    };

    this.preferencesProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public GlobalConfigRepository get() {
        GlobalConfigRepository repository = component.getGlobalConfigRepository();
        if (repository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return repository;
      }
    };

    this.identityServiceProvider = new Factory<IdentityService>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public IdentityService get() {
        IdentityService service = component.getIdentityService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };

    this.sessionProvider = new Factory<PaymentTransferTracker>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public PaymentTransferTracker get() {
        PaymentTransferTracker tracker = component.getPaymentTransferTracker();
        if (tracker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return tracker;
      }
    };

    // noOp means no field injection on the interactor. Its dependencies come from the six
    // providers passed here, all of which must already be assigned.
    this.presenterImplProvider =
        SelectPaymentTypeInteractorFactory.create(
            MembersInjectors.<SelectPaymentTypeInteractor>noOp(),
            executorServiceProvider,
            schedulerProvider,
            dateProvider,
            preferencesProvider,
            identityServiceProvider,
            sessionProvider);

    // The module exposes the interactor as the Model. The presenter factory then consumes that
    // Model, so these two assignments must stay in this order after presenterImplProvider.
    this.viewProvider =
        ProvideSelectPaymentViewFactory.create(builder.module, presenterImplProvider);

    this.presenterProvider =
        ProvideSelectPaymentPresenterFactory.create(builder.module, viewProvider);

    this.settingsProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get() {
        ObjectRegistryContract registry = component.getObjectRegistry();
        if (registry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return registry;
      }
    };

    this.resourceHelperProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent component = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer announcer = component.getAccessibilityAnnouncer();
        if (announcer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return announcer;
      }
    };

    // The Fragment-level injector is noOp, so only the base fragment's registry, announcer, page
    // tracker and executor are injected.
    this.injectorFactoryProvider =
        (MembersInjector) BaseMvpFragmentMembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            settingsProvider,
            resourceHelperProvider,
            PageTrackerProvider.instance(),
            executorProvider);

    // delegatingTo forwards straight to the base injector and adds no fragment-specific fields.
    this.selectPaymentTypeFragmentMembersInjector =
        MembersInjectors.<SelectPaymentTypeFragment>delegatingTo(injectorFactoryProvider);
  }

  @Override
  public SelectPaymentTypeContract.Presenter getPresenter() {
    // Each call runs the chain again, and the module creates a new SelectPaymentTypePresenter
    // every time, so two calls give two presenters.
    return presenterProvider.get();
  }

  @Override
  public void inject(SelectPaymentTypeFragment selectPaymentTypeFragment) {
    selectPaymentTypeFragmentMembersInjector.injectMembers(selectPaymentTypeFragment);
  }

  public static final class Builder {
    private SelectPaymentTypeModule module;

    private AppComponent applicationComponent;

    private Builder() {}

    public SelectPaymentTypeComponent build() {
      // A missing module is replaced by a default one. A missing application component fails here
      // rather than later inside a provider.
      if (module == null) {
        this.module = new SelectPaymentTypeModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerSelectPaymentTypeComponent(this);
    }

    public Builder setModule(SelectPaymentTypeModule module) {
      // The setters reject null at once, so build() only sees a null when a setter was never
      // called.
      if (module == null) {
        throw new NullPointerException("selectPaymentTypeModule");
      }
      this.module = module;
      return this;
    }

    public Builder setApplicationComponent(AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
