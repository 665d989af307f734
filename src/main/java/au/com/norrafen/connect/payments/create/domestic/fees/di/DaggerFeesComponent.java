/*
 * Wires the fees screen's object graph. The builder collects an app component and an optional
 * module, and initialize turns them into a chain of providers. Values owned by the app component,
 * such as executors, the event bus and accessibility helpers, come through small adapter factories
 * that ask the app component again on every get. The interactor and presenter are built anew on
 * each request through the module. inject hands an activity to a chain of members injectors, and
 * getPresenter returns a new presenter wired to a new interactor. Provider fields are assigned
 * once, in dependency order, during construction.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature.FeesInteractor;
import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature.FeesPresenter;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.FeesInteractorFactory;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.FeesInteractorImpl;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.PaymentMethodFeesAndChargesActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerFeesComponent implements FeesComponent {
  /**
   * Each provider backed by the app component re-reads its value on every get and throws
   * NullPointerException if the app component returns null.
   */
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> eventBusProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> handlerProvider;

  private Provider<FeesInteractorImpl> interactorImplProvider;

  /**
   * Exposes the concrete interactor provider as the interface type through
   * FeesModule.provideInteractor.
   */
  private Provider<FeesInteractor> interactorProvider;

  /**
   * Unscoped: each get creates a new presenter and, through interactorProvider, a new
   * FeesInteractorImpl.
   */
  private Provider<FeesPresenter> presenterProvider;

  private Provider<MemoryTrimState> connectApplicationProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> utilsProvider;

  private Provider<AndroidResources> settingsProvider;

  private Provider<KeyboardHelper> configProvider;

  /**
   * Injects the BaseActivity level from the memory trim state, accessibility manager, announcer,
   * resources, keyboard helper and page tracker providers.
   */
  private MembersInjector<BaseActivity> commonInjector;

  private Provider<ObjectRegistryContract> analyticsProvider;

  /**
   * Members injector for the MvpActivity level of the activity hierarchy, built on commonInjector
   * plus the object registry, executor and announcer providers.
   */
  private MembersInjector<MvpActivity<FeesPresenter, FeesInteractor, FeesComponent>> presenterFactory;

  private MembersInjector<IdleTimeoutActivity<FeesPresenter, FeesInteractor, FeesComponent>> presenterMembersInjector;

  /**
   * Top of the chain used by inject; it only delegates to presenterMembersInjector.
   */
  private MembersInjector<PaymentMethodFeesAndChargesActivity> activityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an app
   * component is set; the assert runs only when Java assertions are enabled.
   */
  private DaggerFeesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * applicationComponent must be set before build; feesModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives provider fields already assigned above it, so moving a line below
   * its consumer would pass null in. For example, handlerProvider needs eventBusProvider and
   * executorProvider, and interactorImplProvider needs handlerProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          // Captures the app component once; get still calls it on every request, so nothing is
          // cached.
          private final AppComponent component = builder.applicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService executorService = component.getExecutorService();
            // A null is rejected here rather than passed on to consumers.
            if (executorService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executorService;
          }
        };
    this.eventBusProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent component = builder.applicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus eventBus = component.getBus();
            if (eventBus == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return eventBus;
          }
        };
    this.executorProvider =
        new Factory<Executor>() {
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
    // The error publisher is built from the event bus and the plain executor, not the executor
    // service.
    this.handlerProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // No-op members injector: FeesInteractorImpl takes everything through its constructor, so
    // nothing is injected after construction.
    this.interactorImplProvider =
        FeesInteractorFactory.create(
            MembersInjectors.<FeesInteractorImpl>noOp(), executorServiceProvider, handlerProvider);
    this.interactorProvider =
        InteractorFactory.create(builder.feesModule, interactorImplProvider);
    // Layered on interactorProvider; two getPresenter calls give two presenters holding two
    // distinct interactors.
    this.presenterProvider =
        PresenterFactory.create(builder.feesModule, interactorProvider);
    this.connectApplicationProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent component = builder.applicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState memoryTrimState = component.getMemoryTrimState();
            if (memoryTrimState == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return memoryTrimState;
          }
        };
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent component = builder.applicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager manager = component.getAccessibilityManager();
            if (manager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return manager;
          }
        };
    this.utilsProvider =
        new Factory<AccessibilityAnnouncer>() {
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
    this.settingsProvider =
        new Factory<AndroidResources>() {
          private final AppComponent component = builder.applicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources resources = component.getAndroidResources();
            if (resources == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return resources;
          }
        };
    this.configProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent component = builder.applicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper keyboardHelper = component.getKeyboardHelper();
            if (keyboardHelper == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return keyboardHelper;
          }
        };
    // The AppCompatActivity level gets a no-op injector, and the page tracker comes from
    // PageTrackerProvider.instance() instead of the app component.
    this.commonInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(),
            connectApplicationProvider,
            accessibilityManagerProvider,
            utilsProvider,
            settingsProvider,
            configProvider,
            PageTrackerProvider.instance());
    this.analyticsProvider =
        new Factory<ObjectRegistryContract>() {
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
    // executorProvider and utilsProvider are shared with the consumers above, so both levels read
    // the same app component getters.
    this.presenterFactory =
        MvpActivity_MembersInjector.create(
            commonInjector, analyticsProvider, executorProvider, utilsProvider);
    // The two delegatingTo steps add no members, so IdleTimeoutActivity and
    // PaymentMethodFeesAndChargesActivity get only what the MvpActivity chain injects.
    this.presenterMembersInjector =
        MembersInjectors.delegatingTo(presenterFactory);
    this.activityMembersInjector =
        MembersInjectors.delegatingTo(presenterMembersInjector);
  }

  /**
   * Runs the whole members injection chain on the activity, which calls this from its
   * injectComponent.
   */
  @Override
  public void inject(PaymentMethodFeesAndChargesActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * No caching: each call builds a new FeesPresenterImpl around a new FeesInteractorImpl, fetching
   * the executor service and error publisher again.
   */
  @Override
  public FeesPresenter getPresenter() {
    return presenterProvider.get();
  }

  /**
   * Setters reject null at once, so a missing value can only come from never calling a setter.
   */
  public static final class Builder {
    private FeesModule feesModule;

    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * Uses a new FeesModule when none was set, but requires an app component. For example,
     * builder().build() throws IllegalStateException, while
     * builder().applicationComponent(c).build() succeeds.
     */
    public FeesComponent build() {
      if (feesModule == null) {
        this.feesModule = new FeesModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerFeesComponent(this);
    }

    /**
     * Optional override of the default module; null throws NullPointerException.
     */
    public Builder feesModule(FeesModule feesModule) {
      if (feesModule == null) {
        throw new NullPointerException("paymentMethodFeesAndChargesModule");
      }
      this.feesModule = feesModule;
      return this;
    }

    /**
     * Required before build; null throws NullPointerException.
     */
    public Builder applicationComponent(
        AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
