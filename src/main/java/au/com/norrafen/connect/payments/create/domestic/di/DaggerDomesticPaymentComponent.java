/*
 * Builds the dependency graph for the domestic payment creation screen on top of a parent
 * AppComponent. Each dependency taken from the parent is wrapped in a Factory that asks the parent
 * again on every get and throws NullPointerException if it returns null. The presenter side is a
 * chain of three providers: model, then payment state, then the view state returned by
 * getPresenter. Nothing is cached, so each getPresenter call builds a new chain. Activity
 * injection goes through a chain of delegating injectors that ends in the MvpActivity injector,
 * which itself wraps the BaseActivity injector.
 */
package au.com.norrafen.connect.payments.create.domestic.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.FragmentStackActivity;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentActivity;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentPresenterFactory;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, so the parent component is always set before initialize
 * runs.
 */
public final class DaggerDomesticPaymentComponent implements DomesticPaymentComponent {
  /**
   * The four injector fields form a chain built at the end of initialize, each level handing
   * injection to the one above it.
   */
  private MembersInjector<MvpActivity<DomesticPaymentContract.DomesticPaymentViewState, DomesticPaymentContract.DomesticPaymentModel, DomesticPaymentComponent>> mvpActivityMembersInjector;

  private MembersInjector<IdleTimeoutActivity<DomesticPaymentContract.DomesticPaymentViewState, DomesticPaymentContract.DomesticPaymentModel, DomesticPaymentComponent>> idleTimeoutActivityMembersInjector;

  private MembersInjector<FragmentStackActivity<DomesticPaymentContract.DomesticPaymentViewState, DomesticPaymentContract.DomesticPaymentModel, DomesticPaymentComponent>> fragmentStackActivityMembersInjector;

  private MembersInjector<CreateDomesticPaymentActivity> createDomesticPaymentActivityMembersInjector;

  /**
   * Builds the model from the parent's executor service, error publisher and identity service, and
   * feeds paymentStateProvider.
   */
  private Provider<CreateDomesticPaymentPresenter> modelProvider;

  /**
   * Turns the model into the contract's model type through the module's providePaymentState.
   */
  private Provider<DomesticPaymentContract.DomesticPaymentModel> paymentStateProvider;

  /**
   * Backs getPresenter; each get walks the whole chain, so every call returns a new presenter
   * wrapping a new model.
   */
  private Provider<DomesticPaymentContract.DomesticPaymentViewState> paymentPresenterProvider;

  /**
   * The assert only runs when the JVM has assertions enabled; otherwise a null builder fails
   * inside initialize.
   */
  private DaggerDomesticPaymentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider here is lazy, so the parent is not touched until some get is called. Locals
   * must be declared before the providers that capture them, which fixes the order of these steps.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    Provider<ExecutorService> executorServiceProvider =
        new Factory<ExecutorService>() {
          // The parent is read from the builder once, when this factory is created, so changing
          // the builder later does not affect it.
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService executorService = component.getExecutorService();
            if (executorService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executorService;
          }
        };

    // Supplies com.squareup.otto.Bus from the parent's getBus(). It is only consumed by the error
    // event publisher below.
    Provider<com.squareup.otto.Bus> eventBusProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus eventBus = component.getBus();
            if (eventBus == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return eventBus;
          }
        };

    // This is a different parent method from getExecutorService. This provider is shared by the
    // error event publisher and the MvpActivity injector.
    Provider<Executor> executorProvider =
        new Factory<Executor>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Executor get() {
            Executor executor = component.getExecutor();
            if (executor == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executor;
          }
        };

    // The publisher is built from providers, so the bus and executor are resolved only when a
    // publisher is requested.
    Provider<ErrorEventPublisher> errorEventPublisherProvider =
            ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

    Provider<IdentityService> identityServiceProvider =
        new Factory<IdentityService>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public IdentityService get() {
            IdentityService identityService = component.getIdentityService();
            if (identityService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return identityService;
          }
        };

    // The no-op members injector means the presenter receives its dependencies only through its
    // constructor.
    modelProvider =
        CreateDomesticPaymentPresenterFactory.create(
                MembersInjectors.<CreateDomesticPaymentPresenter>noOp(),
                executorServiceProvider,
                errorEventPublisherProvider,
                identityServiceProvider);

    // domesticPaymentModule is never null here, because build supplies a default module when none
    // was set.
    paymentStateProvider =
            PaymentStateFactory.create(builder.domesticPaymentModule, modelProvider);

    paymentPresenterProvider =
            PaymentViewModelFactory.create(builder.domesticPaymentModule, paymentStateProvider);

    // This provider and the four that follow are used only by the BaseActivity injector below.
    Provider<MemoryTrimState> memoryTrimStateProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState memoryTrimState = component.getMemoryTrimState();
            if (memoryTrimState == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return memoryTrimState;
          }
        };

    Provider<AccessibilityManager> accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager accessibilityManager = component.getAccessibilityManager();
            if (accessibilityManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return accessibilityManager;
          }
        };

    Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer accessibilityAnnouncer = component.getAccessibilityAnnouncer();
            if (accessibilityAnnouncer == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return accessibilityAnnouncer;
          }
        };

    Provider<AndroidResources> androidResourcesProvider =
        new Factory<AndroidResources>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources androidResources = component.getAndroidResources();
            if (androidResources == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return androidResources;
          }
        };

    Provider<KeyboardHelper> keyboardHelperProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper keyboardHelper = component.getKeyboardHelper();
            if (keyboardHelper == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return keyboardHelper;
          }
        };

    // AppCompatActivity has nothing to inject, so a no-op injector sits at the top of the chain.
    // The page tracker provider comes from a shared instance, not from the parent component.
    MembersInjector<BaseActivity> baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
                MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(),
                memoryTrimStateProvider,
                accessibilityManagerProvider,
                accessibilityAnnouncerProvider,
                androidResourcesProvider,
                keyboardHelperProvider,
                PageTrackerProvider.instance());

    // Used only by the MvpActivity injector.
    Provider<ObjectRegistryContract> objectRegistryProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract objectRegistry = component.getObjectRegistry();
            if (objectRegistry == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return objectRegistry;
          }
        };

    // Injects the BaseActivity members first, then the object registry, executor and accessibility
    // announcer.
    mvpActivityMembersInjector =
        MvpActivity_MembersInjector.create(
                baseActivityMembersInjector, objectRegistryProvider, executorProvider, accessibilityAnnouncerProvider);

    // IdleTimeoutActivity and FragmentStackActivity add no injected members of their own, so each
    // delegates unchanged to the level above.
    idleTimeoutActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector);

    fragmentStackActivityMembersInjector = MembersInjectors.delegatingTo(idleTimeoutActivityMembersInjector);

    // The raw cast gets past the mismatch in generic types, so the generic FragmentStackActivity
    // injector is applied to CreateDomesticPaymentActivity as is.
    createDomesticPaymentActivityMembersInjector = MembersInjectors.<CreateDomesticPaymentActivity>delegatingTo((MembersInjector) fragmentStackActivityMembersInjector);
  }

  /**
   * A null from any parent method behind the chain surfaces here as a NullPointerException, not at
   * build time.
   */
  @Override
  public DomesticPaymentContract.DomesticPaymentViewState getPresenter() {
    return paymentPresenterProvider.get();
  }

  @Override
  public void inject(CreateDomesticPaymentActivity target) {
    // Runs the delegating chain, so the activity receives the BaseActivity and MvpActivity
    // members.
    createDomesticPaymentActivityMembersInjector.injectMembers(target);
  }

  /**
   * Collects the module and the parent component; build is the only way to get a component.
   */
  public static final class Builder {
    private DomesticPaymentModule domesticPaymentModule;

    private AppComponent connectApplicationComponent;

    private Builder() {
    }

    /**
     * The module is optional and defaults to a new one, but a missing parent component stops the
     * build with IllegalStateException.
     */
    public DomesticPaymentComponent build() {
      if (domesticPaymentModule == null) {
        this.domesticPaymentModule = new DomesticPaymentModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerDomesticPaymentComponent(this);
    }

    /**
     * @param domesticPaymentModule A module to provide payment dependencies.
     * @return Builder
     */
    public Builder domesticPaymentModule(DomesticPaymentModule domesticPaymentModule) {
      // Null is rejected at once, not silently replaced by the default module.
      if (domesticPaymentModule == null) {
        throw new NullPointerException("createDomesticPaymentModule");
      }
      this.domesticPaymentModule = domesticPaymentModule;
      return this;
    }

    /**
     * A parent {@link AppComponent} Component.
     *
     * @param connectApplicationComponent The component that will provide all parent dependencies.
     * @return Builder to continue building.
     */
    public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {
      // Null is rejected here, which leaves build's check to catch only the case where this setter
      // was never called.
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
