/*
 * Builds the dependency graph for the payment summary screen from an AppComponent and a
 * SummaryModule. The constructor calls initialize once, and initialize assigns every provider and
 * members injector. Most providers read one object from the application component on each get();
 * the rest are Dagger factories composed from those. Java passes a field's current value, so a
 * provider handed to a create call before it is assigned would be passed as null; the assignment
 * order in initialize therefore matters. The graph is used through controller(), which builds a
 * controller over the model provider, and inject(), which fills a PaymentSummaryActivity through
 * the BaseActivity, MvpActivity and IdleTimeoutActivity injector chain.
 */
package au.com.norrafen.connect.payments.paymentsummary.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.ServicesTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.common.data.PaymentReviewManager_Factory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.model.AssessmentMapperProvider;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryController;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryModel;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity_MembersInjector;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryModel;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryModel_Factory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader_Factory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader_MembersInjector;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerSummaryComponent implements SummaryComponent {
  private Provider<PermissionCache> reporterProvider;

  private Provider<KeyboardHelper> environmentProvider;

  private Provider<AccessibilityAnnouncer> utilProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  /**
   * Provider of the concrete PaymentSummaryModel; it is only read through
   * summaryPresenterProvider.
   */
  private Provider<PaymentSummaryModel> summaryModelProvider;

  private Provider<MemoryTrimState> applicationProvider;

  /**
   * Fills MvpActivity fields for this screen's controller, model and component types; both
   * viewInjector and activityInjector build on it.
   */
  private MembersInjector<MvpActivity<SummaryController, SummaryModel, SummaryComponent>>
      loaderInjector;

  private Provider<ObjectRegistryContract> walletProvider;

  private Provider<com.squareup.otto.Bus> clientProvider;

  private Provider<AndroidResources> settingsProvider;

  /**
   * Outermost injector of the activity chain; inject() uses it.
   */
  private MembersInjector<PaymentSummaryActivity> activityInjector;

  private Provider<Executor> executorProvider;

  /**
   * Yields the same model widened to SummaryModel by the module; the controller factory reads it.
   */
  private Provider<SummaryModel> summaryPresenterProvider;

  private Provider<ErrorEventPublisher> schedulerProvider;

  /**
   * Read by controller() on each call; nothing wraps it in a cache.
   */
  private Provider<SummaryController> summaryControllerProvider;

  private MembersInjector<IdleTimeoutActivity<SummaryController, SummaryModel, SummaryComponent>>
      viewInjector;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private Provider<Configuration> configurationProvider;

  private MembersInjector<PaymentInformationLoader> presenterInjector2;

  private Provider<PaymentReviewManager> paymentModelProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<ServicesTracker> sessionProvider;

  private Provider<PaymentInformationLoader> presenterProvider;

  private Provider<ExecutorService> executorServiceProvider;

  /**
   * The assert only runs when assertions are enabled; build() always passes its own non-null
   * builder.
   */
  private DaggerSummaryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: set applicationComponent, optionally set a SummaryModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider passed to a create call must already be assigned here. That is why the
   * AppComponent adapters and the error publisher come before the model, and baseActivityInjector
   * comes before the activity injectors.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous Factory copies builder.applicationComponent into its own field when it is
    // created. After that it calls getExecutorService on every get() without caching, and turns a
    // null result into a NullPointerException. The other AppComponent-backed providers below
    // follow the same pattern.
    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService executorService = applicationComponent.getExecutorService();
            if (executorService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return executorService;
          }
        };

    // Otto bus taken from the application component; combined with executorProvider below to build
    // the error event publisher.
    this.clientProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus client = applicationComponent.getBus();
            if (client == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return client;
          }
        };

    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public Executor get() {
            Executor executor = applicationComponent.getExecutor();
            if (executor == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return executor;
          }
        };

    // Needs both clientProvider and executorProvider, which is why both are assigned just above.
    this.schedulerProvider =
        ErrorEventPublisherFactory.create(clientProvider, executorProvider);

    this.paymentsServiceProvider =
        new Factory<PaymentsService>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public PaymentsService get() {
            PaymentsService paymentsService = applicationComponent.getPaymentsService();
            if (paymentsService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return paymentsService;
          }
        };

    // Fills the fields of PaymentInformationLoader with the payments service, executor service and
    // error publisher.
    this.presenterInjector2 =
        PaymentInformationLoader_MembersInjector.create(
            paymentsServiceProvider, executorServiceProvider, schedulerProvider);

    // Built over presenterInjector2, so it must follow it; the summary model factory receives this
    // provider.
    this.presenterProvider = PaymentInformationLoader_Factory.create(presenterInjector2);

    this.reporterProvider =
        new Factory<PermissionCache>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public PermissionCache get() {
            PermissionCache permissionCache = applicationComponent.getPermissionCache();
            if (permissionCache == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return permissionCache;
          }
        };

    this.configurationProvider =
        new Factory<Configuration>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public Configuration get() {
            Configuration configuration = applicationComponent.getConfiguration();
            if (configuration == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return configuration;
          }
        };
    // Built from the payments service and the shared AssessmentMapperProvider instance rather than
    // read from the application component.
    this.paymentModelProvider =
        PaymentReviewManager_Factory.create(
            paymentsServiceProvider, AssessmentMapperProvider.getInstance());

    this.sessionProvider =
        new Factory<ServicesTracker>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public ServicesTracker get() {
            ServicesTracker servicesTracker = applicationComponent.getServicesTracker();
            if (servicesTracker == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return servicesTracker;
          }
        };

    // The model factory gets a no-op members injector, so no field injection runs on
    // PaymentSummaryModel. Its dependencies arrive only through these eight providers, and every
    // one of them is assigned above.
    this.summaryModelProvider =
        PaymentSummaryModel_Factory.create(
            MembersInjectors.noOp(),
            executorServiceProvider,
            schedulerProvider,
            paymentsServiceProvider,
            presenterProvider,
            reporterProvider,
            configurationProvider,
            paymentModelProvider,
            sessionProvider);

    // The model is the PaymentSummaryModel itself, exposed through SummaryModel by the
    // module.
    this.summaryPresenterProvider =
        SummaryModelFactory.create(builder.summaryModule, summaryModelProvider);

    // Depends on summaryPresenterProvider; SummaryModule creates a new controller around the model
    // on every get().
    this.summaryControllerProvider =
        SummaryControllerFactory.create(builder.summaryModule, summaryPresenterProvider);

    this.applicationProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState memoryTrimState = applicationComponent.getMemoryTrimState();
            if (memoryTrimState == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return memoryTrimState;
          }
        };

    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager accessibilityManager =
                applicationComponent.getAccessibilityManager();
            if (accessibilityManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return accessibilityManager;
          }
        };

    this.utilProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer accessibilityAnnouncer = applicationComponent.getAccessibilityAnnouncer();
            if (accessibilityAnnouncer == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return accessibilityAnnouncer;
          }
        };

    this.settingsProvider =
        new Factory<AndroidResources>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources androidResources = applicationComponent.getAndroidResources();
            if (androidResources == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return androidResources;
          }
        };

    this.environmentProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper keyboardHelper = applicationComponent.getKeyboardHelper();
            if (keyboardHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return keyboardHelper;
          }
        };

    // First link of the activity injection chain. The no-op argument means no supertype injector
    // runs before BaseActivity's own fields are filled from these five providers and the page
    // tracker instance.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            accessibilityManagerProvider,
            utilProvider,
            settingsProvider,
            environmentProvider,
            PageTrackerProvider.instance());

    this.walletProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent applicationComponent = builder.applicationComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract objectRegistry = applicationComponent.getObjectRegistry();
            if (objectRegistry == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return objectRegistry;
          }
        };

    // Adds MvpActivity's fields on top of baseActivityInjector. walletProvider, executorProvider
    // and utilProvider must be assigned before this line.
    this.loaderInjector =
        MvpActivity_MembersInjector.create(
            baseActivityInjector, walletProvider, executorProvider, utilProvider);

    // IdleTimeoutActivity injection simply forwards to the MvpActivity injector.
    this.viewInjector = MembersInjectors.delegatingTo(loaderInjector);

    // Runs the whole chain above and also sets the accessibility manager on the activity.
    this.activityInjector =
        PaymentSummaryActivity_MembersInjector.create(viewInjector, accessibilityManagerProvider);
  }

  @Override
  public SummaryController controller() {
    // Asks the controller provider again on each call, so every call returns a new
    // PaymentSummaryPresenter.
    return summaryControllerProvider.get();
  }

  @Override
  public void inject(PaymentSummaryActivity instance) {
    // Delegates to the outermost injector, so inherited fields of BaseActivity and MvpActivity are
    // set as well.
    activityInjector.injectMembers(instance);
  }

  public static final class Builder {
    private SummaryModule summaryModule;

    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module falls back to a new SummaryModule. A missing application component fails
     * here with IllegalStateException, because every adapter provider reads from it.
     */
    public SummaryComponent build() {
      if (summaryModule == null) {
        this.summaryModule = new SummaryModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerSummaryComponent(this);
    }

    /**
     * Null is rejected at once, so a module once set can only be replaced by another non-null
     * module.
     */
    public Builder summaryModule(SummaryModule summaryModule) {
      if (summaryModule == null) {
        throw new NullPointerException("paymentSummaryModule");
      }
      this.summaryModule = summaryModule;
      return this;
    }

    /**
     * Required before build(); null is rejected here rather than at first use.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
