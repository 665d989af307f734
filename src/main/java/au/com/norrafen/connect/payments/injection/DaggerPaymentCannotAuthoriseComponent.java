/*
 * Wires the dependencies of PaymentCannotAuthoriseActivity. A Builder collects a
 * PresenterViewHolder module and an AppComponent, build checks that both are set, and the
 * constructor calls initialize once to build a graph of providers and members injectors. Most leaf
 * providers are anonymous Factory adapters that call an AppComponent getter on every get and
 * reject null. These feed a chain of members injectors, each wrapping the one before it:
 * BasePresenter, ConfiguredPresenter, PaymentDetailsPresenter, BaseActivity, BaseSessionActivity
 * and then the activity itself. inject runs the outermost link of that chain.
 */
package au.com.norrafen.connect.payments.injection;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.payments.providers.PresenterFactory;
import au.com.norrafen.connect.payments.providers.PresenterViewHolder;
import au.com.norrafen.connect.payments.providers.ViewFactory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsMembersInjector;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenter.PaymentDetailsView;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenter.PaymentDataView;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenterFactory;
import au.com.norrafen.connect.payments.presentation.view.PaymentCannotAuthoriseActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentCannotAuthoriseActivityMembersInjector;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerPaymentCannotAuthoriseComponent implements PaymentCannotAuthoriseComponent {
  /**
   * Supplies the AppComponent's MemoryTrimState, whatever the field name suggests; its only
   * consumer is BaseActivityMembersInjector.
   */
  private Provider<MemoryTrimState> applicationProvider;

  private Provider<InitialisationManager> initialisationComponentProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<com.squareup.otto.Bus> eventBusProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  /**
   * This field and paymentDataViewProvider are scoped providers, so every injector in this
   * component sees the same view objects.
   */
  private Provider<PaymentDetailsView> paymentDetailsViewProvider;

  private Provider<PaymentDataView> paymentDataViewProvider;

  /**
   * First link of the presenter injector chain; it fills the BasePresenter members for the
   * PaymentDetailsView and PaymentDataView pair.
   */
  private MembersInjector<BasePresenter<PaymentDetailsView, PaymentDataView>>
      basePresenterPaymentDetailsViewViewMembersInjector;

  private MembersInjector<ConfiguredPresenter<PaymentDetailsView, PaymentDataView>>
      configuredPresenterMembersInjector;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<AndroidResources> androidResourcesProvider;

  private MembersInjector<PaymentDetailsPresenter> paymentDetailsPresenterMembersInjector;

  /**
   * Scoped, so every activity injected through one component instance gets the same
   * PaymentDetailsPresenter.
   */
  private Provider<PaymentDetailsPresenter> paymentDetailsPresenterProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  private MembersInjector<BaseActivity<PaymentDetailsPresenter>> baseActivityMembersInjector;

  private MembersInjector<BaseSessionActivity<PaymentDetailsPresenter>>
      baseSessionActivityMembersInjector;

  private Provider<ResourceProvider> resourceProvider;

  private MembersInjector<PaymentCannotAuthoriseActivity> paymentCannotAuthoriseActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already rejected a missing module or
   * AppComponent. The assert is checked only with -ea.
   */
  private DaggerPaymentCannotAuthoriseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider =
        new Factory<MemoryTrimState>() {
          // The AppComponent is copied into a final field when the Factory is created. A later
          // setConnectApplicationComponent call on the same Builder therefore does not change this
          // component.
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          // Delegates to the AppComponent on every call, with no caching. A null result becomes a
          // NullPointerException, so consumers never receive null from this provider.
          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = connectApplicationComponent.getMemoryTrimState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Initialisation manager, session manager and configuration all feed
    // BasePresenterMembersInjector. The session manager is reused by the ConfiguredPresenter and
    // BaseSessionActivity layers.
    this.initialisationComponentProvider =
        new Factory<InitialisationManager>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public InitialisationManager get() {
            InitialisationManager provided =
                connectApplicationComponent.getInitialisationManager();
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
    // The b_2 value from getBus is handed on, together with the executor, to
    // ErrorEventPublisherFactory.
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
    // Uses getExecutor, which is distinct from getExecutorService further down. This Executor goes
    // only to the error publisher, while the ExecutorService goes to the payment details presenter
    // injector.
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
    // Built from the bus and executor providers above, and not wrapped in ScopedProvider, unlike
    // the views and the presenter.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // Both views come from the same builder module. ScopedProvider keeps the first result and
    // returns it on later calls for the life of this component.
    this.paymentDetailsViewProvider =
        ScopedProvider.create(PresenterFactory.create(builder.paymentCannotAuthoriseModule));
    this.paymentDataViewProvider =
        ScopedProvider.create(ViewFactory.create(builder.paymentCannotAuthoriseModule));
    this.basePresenterPaymentDetailsViewViewMembersInjector =
        BasePresenterMembersInjector.create(
            initialisationComponentProvider,
            sessionManagerProvider,
            configurationProvider,
            errorEventPublisherProvider,
            paymentDetailsViewProvider,
            paymentDataViewProvider);
    // Wraps the base injector, so injecting a ConfiguredPresenter also runs the BasePresenter
    // injection and then adds its own session manager and configuration.
    this.configuredPresenterMembersInjector =
        ConfiguredPresenterMembersInjector.create(
            basePresenterPaymentDetailsViewViewMembersInjector,
            sessionManagerProvider,
            configurationProvider);
    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService provided = connectApplicationComponent.getExecutorService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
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
    this.androidResourcesProvider =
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
    // Third presenter layer. It wraps the configured-presenter injector and adds the executor
    // service, the payments service and Android resources.
    this.paymentDetailsPresenterMembersInjector =
        PaymentDetailsMembersInjector.create(
            configuredPresenterMembersInjector,
            executorServiceProvider,
            paymentsServiceProvider,
            androidResourcesProvider);
    // The presenter factory receives only the fully chained members injector. The ScopedProvider
    // around it ensures a single presenter per component.
    this.paymentDetailsPresenterProvider =
        ScopedProvider.create(
            PaymentDetailsPresenterFactory.create(paymentDetailsPresenterMembersInjector));
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager provided =
                connectApplicationComponent.getAccessibilityManager();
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
    this.keyboardHelperProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper provided = connectApplicationComponent.getKeyboardHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Activity-side chain root. MembersInjectors.noOp() means no members above BaseActivity are
    // injected. Android resources and the accessibility manager are the same providers used
    // elsewhere in this graph.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            paymentDetailsPresenterProvider,
            accessibilityManagerProvider,
            accessibilityAnnouncerProvider,
            androidResourcesProvider,
            keyboardHelperProvider,
            PageTrackerProvider.instance());
    // Adds the session manager on top of the BaseActivity injection.
    this.baseSessionActivityMembersInjector =
        BaseSessionActivityMembersInjector.create(
            baseActivityMembersInjector, sessionManagerProvider);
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
    // Outermost injector used by inject. It runs the session-activity and base-activity layers and
    // also receives the accessibility manager and resource provider.
    this.paymentCannotAuthoriseActivityMembersInjector =
        PaymentCannotAuthoriseActivityMembersInjector.create(
            baseSessionActivityMembersInjector,
            accessibilityManagerProvider,
            resourceProvider);
  }

  /**
   * One call fills every layer of the activity. Injecting a second activity with the same
   * component reuses the scoped presenter and views instead of creating new ones.
   */
  @Override
  public void inject(PaymentCannotAuthoriseActivity activity) {
    paymentCannotAuthoriseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The setters reject null immediately, and build rejects any value that was never set, so
   * initialize always sees both fields set.
   */
  public static final class Builder {
    private PresenterViewHolder paymentCannotAuthoriseModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * The module is checked first, so if neither value was set the exception names
     * paymentCannotAuthoriseModule.
     */
    public PaymentCannotAuthoriseComponent build() {
      if (paymentCannotAuthoriseModule == null) {
        throw new IllegalStateException("paymentCannotAuthoriseModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerPaymentCannotAuthoriseComponent(this);
    }

    public Builder setPaymentCannotAuthoriseModule(
        PresenterViewHolder paymentCannotAuthoriseModule) {
      if (paymentCannotAuthoriseModule == null) {
        throw new NullPointerException("paymentCannotAuthoriseModule");
      }
      this.paymentCannotAuthoriseModule = paymentCannotAuthoriseModule;
      return this;
    }

    /**
     * The AppComponent given here backs every anonymous Factory in initialize. Each one copies it
     * when build runs.
     */
    public Builder setConnectApplicationComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
