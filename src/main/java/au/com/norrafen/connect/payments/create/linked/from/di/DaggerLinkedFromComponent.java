/*
 * Wires the linked-from screen's object graph from an AppComponent. initialize builds unscoped
 * providers: each app-level one asks the AppComponent again on every get() and throws
 * NullPointerException on a null result. These feed LinkedFromModelFactory, whose model
 * ViewFactory exposes as the ListView, which PresenterFactory wraps in a LinkedFromPresenterImpl.
 * Nothing caches a result, so every getPresenter() call builds a new model and presenter. Fragment
 * injection runs through a chain of delegating injectors that ends at the BaseMvpFragment members,
 * and instances come only from Builder, which requires an AppComponent.
 */
package au.com.norrafen.connect.payments.create.linked.from.di;

import android.content.Context;

import com.squareup.otto.Bus;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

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
import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromFragment;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromModel;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromModelFactory;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

public final class DaggerLinkedFromComponent implements LinkedFromComponent {
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  /**
   * Supplies the ErrorEventPublisher, built from busProvider and executorProvider.
   */
  private Provider<ErrorEventPublisher> paymentInfoProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<ResourceProvider> accountProvider;

  private Provider<GlobalConfigRepository> eventsProvider;

  private Provider<Context> contextProvider;

  private Provider<PaymentTransferTracker> nabEventsProvider;

  /**
   * Unscoped: each get() constructs a new LinkedFromModel.
   */
  private Provider<LinkedFromModel> modelProvider;

  /**
   * Each get() returns a freshly built LinkedFromModel typed as ListView, not one shared with
   * earlier modelProvider results.
   */
  private Provider<LinkedFromContract.ListView> viewProvider;

  private Provider<LinkedFromContract.LinkedFromPresenter> presenterProvider;

  private Provider<ObjectRegistryContract> prefsProvider;

  private Provider<AccessibilityAnnouncer> utilProvider;

  /**
   * Fills the BaseMvpFragment fields; the two injectors below only delegate to it.
   */
  private MembersInjector<BaseMvpFragment<LinkedFromContract.LinkedFromPresenter, LinkedFromContract.ListView, LinkedFromComponent>> baseFragmentInjector;

  private MembersInjector<SelectFromPaymentAccountFragment<LinkedFromContract.LinkedFromPresenter, LinkedFromContract.ListView, LinkedFromComponent, LinkedFromAccountPresenter>> selectFromFragmentInjector;

  private MembersInjector<LinkedFromFragment> linkedFromFragmentInjector;

  /**
   * Private so instances come only from Builder.build(), which has already checked appComponent
   * and defaulted the module.
   */
  private DaggerLinkedFromComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each anonymous factory copies builder.appComponent into its own field when it is created, so
    // later changes to the builder do not reach it, and get() delegates every call to that
    // AppComponent.
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ExecutorService get() {  
        ExecutorService service = appComponent.getExecutorService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.busProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.squareup.otto.Bus get() {  
        com.squareup.otto.Bus bus = appComponent.getBus();
        if (bus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return bus;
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
    // Must follow busProvider and executorProvider: their current field values are passed in, so
    // moving this line above them would hand the factory null providers.
    this.paymentInfoProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);
    this.paymentsServiceProvider = new Factory<PaymentsService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentsService get() {  
        PaymentsService service = appComponent.getPaymentsService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.accountProvider = new Factory<ResourceProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ResourceProvider get() {  
        ResourceProvider resourceProvider = appComponent.getResourceProvider();
        if (resourceProvider == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return resourceProvider;
      }
    };
    this.eventsProvider = new Factory<GlobalConfigRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GlobalConfigRepository get() {  
        GlobalConfigRepository repository = appComponent.getGlobalConfigRepository();
        if (repository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return repository;
      }
    };
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {  
        Context context = appComponent.getContext();
        if (context == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return context;
      }
    };
    this.nabEventsProvider = new Factory<PaymentTransferTracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentTransferTracker get() {  
        PaymentTransferTracker tracker = appComponent.getPaymentTransferTracker();
        if (tracker == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return tracker;
      }
    };
    // Needs all seven providers above already assigned; the noOp injector means the model gets no
    // field injection after its constructor runs.
    this.modelProvider = LinkedFromModelFactory.create(MembersInjectors.<LinkedFromModel>noOp(), executorServiceProvider, paymentInfoProvider, paymentsServiceProvider, accountProvider, eventsProvider, contextProvider, nabEventsProvider);
    // Order matters: viewProvider wraps modelProvider and presenterProvider wraps viewProvider, so
    // one presenter request builds model, then view, then presenter. builder.moduleField is never
    // null here because build() defaults it.
    this.viewProvider = ViewFactory.create(builder.moduleField, modelProvider);
    this.presenterProvider = PresenterFactory.create(builder.moduleField, viewProvider);
    this.prefsProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ObjectRegistryContract get() {  
        ObjectRegistryContract registry = appComponent.getObjectRegistry();
        if (registry == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return registry;
      }
    };
    this.utilProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AccessibilityAnnouncer get() {  
        AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
        if (announcer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return announcer;
      }
    };
    // Built after prefsProvider and utilProvider because it captures them; the noOp supertype
    // injector means nothing is injected at the plain androidx Fragment level.
    this.baseFragmentInjector =
        BaseMvpFragmentMembersInjector.create(
            MembersInjectors.<androidx.fragment.app.Fragment>noOp(),
            prefsProvider,
            utilProvider,
            PageTrackerProvider.instance(),
            executorProvider);
    // The SelectFromPaymentAccountFragment and LinkedFromFragment levels each only delegate
    // upward, so injecting a LinkedFromFragment fills just the BaseMvpFragment fields.
    this.selectFromFragmentInjector =
        MembersInjectors.<SelectFromPaymentAccountFragment<LinkedFromContract.LinkedFromPresenter, LinkedFromContract.ListView, LinkedFromComponent, LinkedFromAccountPresenter>>delegatingTo(
            baseFragmentInjector);
    this.linkedFromFragmentInjector = MembersInjectors.<LinkedFromFragment>delegatingTo(selectFromFragmentInjector);
  }

  @Override
  public LinkedFromContract.LinkedFromPresenter getPresenter() {  
    return presenterProvider.get();
  }

  @Override
  public void inject(LinkedFromFragment target) {  
    linkedFromFragmentInjector.injectMembers(target);
  }

  /**
   * Collects the module and AppComponent; build() may be called with only the AppComponent set.
   */
  public static final class Builder {
    private SelectLinkedFromPaymentAccountModule moduleField;

    private AppComponent appComponent;

    private Builder() {  
    }

    public LinkedFromComponent build() {  
      // A missing module is replaced with a default one, unlike the AppComponent, which has no
      // fallback.
      if (moduleField == null) {
        this.moduleField = new SelectLinkedFromPaymentAccountModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerLinkedFromComponent(this);
    }

    public Builder selectLinkedFromPaymentAccountModule(SelectLinkedFromPaymentAccountModule selectLinkedFromPaymentAccountModule) {
      // Null is rejected here, so a null module can only come from never calling this setter,
      // which build() then defaults.
      if (selectLinkedFromPaymentAccountModule == null) {
        throw new NullPointerException("selectLinkedFromPaymentAccountModule");
      }
      this.moduleField = selectLinkedFromPaymentAccountModule;
      return this;
    }

    /**
     * The only required setter; build() throws IllegalStateException if it was never called.
     */
    public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {  
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.appComponent = connectApplicationComponent;
      return this;
    }
  }
}
