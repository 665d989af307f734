/*
 * Wires the confirmation screen's dependency graph by hand, once, in initialize, from an
 * AppComponent and a ConfirmDomesticPaymentModule. Most providers forward to an AppComponent
 * getter and reject null. The rest chain together: presenter() asks PresenterFactory, which asks
 * ViewFactory, which asks the ConfirmDomesticPaymentPresenter factory built from the payments
 * service, executor service, error publisher and transfer tracker. Nothing in this class caches a
 * value, so each presenter() call runs the whole chain and ends in a new ConfirmPaymentPresenter.
 * inject() runs a fragment injector stacked on a BaseMvpFragment injector.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.component;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentFragment;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentFragmentMembersInjector;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentPresenter_Factory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerConfirmDomesticPaymentComponent implements ConfirmDomesticPaymentComponent {
  /**
   * Every provider field is assigned once, by initialize. A provider must be assigned before any
   * provider that takes it as an argument is built.
   */
  private Provider<PaymentsService> paymentsServiceProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<PaymentTransferTracker> paymentTransferTrackerProvider;

  /**
   * Builds the ConfirmDomesticPaymentPresenter implementation class, with no members injection,
   * from the four providers above it. ViewFactory draws from this provider.
   */
  private Provider<ConfirmDomesticPaymentPresenter> confirmDomesticPaymentModelProvider;

  private Provider<ConfirmDomesticPayment.ConfirmDomesticPaymentView> viewFactoryProvider;

  private Provider<ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter>
      presenterFactoryProvider;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  /**
   * Fills the members declared on BaseMvpFragment. The fragment injector built last takes this as
   * its parent step.
   */
  private MembersInjector<BaseMvpFragment<
          ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter,
          ConfirmDomesticPayment.ConfirmDomesticPaymentView,
          ConfirmDomesticPaymentComponent>>
      baseMvpFragmentMembersInjector;

  private Provider<ResourceProvider> resourceProvider;

  private MembersInjector<ConfirmDomesticPaymentFragment> confirmDomesticPaymentFragmentMembersInjector;

  /**
   * Reached only through Builder.build, so the app component is already set. The assert runs only
   * when assertions are enabled.
   */
  private DaggerConfirmDomesticPaymentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each create call captures the provider fields as they are at that
   * moment, so moving errorEventPublisherProvider above busProvider, for example, would hand it a
   * null provider.
   */
  private void initialize(final Builder builder) {

    this.paymentsServiceProvider =
        new Factory<PaymentsService>() {
          // Copied from the builder when this factory is created, so later calls on the builder do
          // not reach it.
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PaymentsService get() {
            PaymentsService provided = connectApplicationComponent.getPaymentsService();
            // The getter's result is checked on every get. A null from the app component therefore
            // surfaces only when a presenter or injection needs the value, not when the component
            // is built.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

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

    // Fed from getBus() and passed, with executorProvider, into the error event publisher.
    this.busProvider =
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

    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);

    this.paymentTransferTrackerProvider =
        new Factory<PaymentTransferTracker>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public PaymentTransferTracker get() {
            PaymentTransferTracker provided = connectApplicationComponent.getPaymentTransferTracker();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // MembersInjectors.noOp means the presenter gets no field injection. The four providers must
    // follow the parameter order that create expects.
    this.confirmDomesticPaymentModelProvider =
        ConfirmDomesticPaymentPresenter_Factory.create(
            MembersInjectors.noOp(),
            paymentsServiceProvider,
            executorServiceProvider,
            errorEventPublisherProvider,
            paymentTransferTrackerProvider);

    // ViewFactory passes each presenter implementation through provideView, which returns it
    // unchanged as the view-type object.
    this.viewFactoryProvider =
        ViewFactory.create(builder.confirmDomesticPaymentModule, confirmDomesticPaymentModelProvider);

    // PresenterFactory then feeds that view-type object to providePresenter, which returns a fresh
    // ConfirmPaymentPresenter.
    this.presenterFactoryProvider =
        PresenterFactory.create(builder.confirmDomesticPaymentModule, viewFactoryProvider);

    this.objectRegistryProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent connectApplicationComponent =
              builder.connectApplicationComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract provided =
                connectApplicationComponent.getObjectRegistry();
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

    // PageTrackerProvider.instance() is the only input here that is not drawn from the app
    // component. executorProvider is shared with the error event publisher.
    this.baseMvpFragmentMembersInjector =
        BaseMvpFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            objectRegistryProvider,
            accessibilityAnnouncerProvider,
            PageTrackerProvider.instance(),
            executorProvider);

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

    // Combines the BaseMvpFragment injector with the accessibility announcer and resource
    // providers, so resourceProvider must be assigned above this statement.
    this.confirmDomesticPaymentFragmentMembersInjector =
        ConfirmDomesticPaymentFragmentMembersInjector.create(
            baseMvpFragmentMembersInjector, accessibilityAnnouncerProvider, resourceProvider);
  }

  /**
   * For example, two calls yield two distinct ConfirmPaymentPresenter objects, each wrapping
   * whatever confirmDomesticPaymentModelProvider.get() returned for that call.
   */
  @Override
  public ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter presenter() {
    return presenterFactoryProvider.get();
  }

  /**
   * Delegates entirely to the fragment members injector. Any null from an app component getter it
   * needs is thrown here as a NullPointerException.
   */
  @Override
  public void inject(ConfirmDomesticPaymentFragment confirmDomesticPaymentFragment) {
    confirmDomesticPaymentFragmentMembersInjector.injectMembers(confirmDomesticPaymentFragment);
  }

  /**
   * Collects the module and the app component. Both setters reject null and return the builder for
   * chaining.
   */
  public static final class Builder {
    private ConfirmDomesticPaymentModule confirmDomesticPaymentModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default one. A missing app component fails with
     * IllegalStateException, because every app-backed provider reads from it.
     */
    public ConfirmDomesticPaymentComponent build() {
      if (confirmDomesticPaymentModule == null) {
        this.confirmDomesticPaymentModule = new ConfirmDomesticPaymentModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException(
            "connectApplicationComponent must be set");
      }
      return new DaggerConfirmDomesticPaymentComponent(this);
    }

    public Builder confirmDomesticPaymentModule(ConfirmDomesticPaymentModule module) {
      if (module == null) {
        throw new NullPointerException("confirmDomesticPaymentModule");
      }
      this.confirmDomesticPaymentModule = module;
      return this;
    }

    public Builder connectApplicationComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = appComponent;
      return this;
    }
  }
}
