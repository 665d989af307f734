/*
 * Wires the dependencies of a DeactivateDevicePinEntryActivity and of the DeactivatePresenter it
 * is given, using Dagger providers and members injectors. Objects from the application are read
 * from the AppComponent passed to the Builder through factories that throw on null. The View2,
 * Navigator and DeactivatePresenter providers are scoped to one instance per component. initialise
 * builds the presenter chain (BasePresenter, ConfiguredPresenter, help BasePresenter,
 * DeactivatePresenter) before the activity chain (BaseActivity, BaseSessionActivity, pin entry
 * activity), because the activity chain needs the presenter provider. Beyond the shared layers,
 * the DeactivatePresenter's injector and factory also take a soft token registration interactor,
 * an identity store, an executor service and feature toggles.
 */
package au.com.norrafen.connect.settings.injection;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.module.DevicePinHolder;
import au.com.norrafen.connect.settings.module.DevicePinPresenterFactory;
import au.com.norrafen.connect.settings.module.DevicePinViewModelFactory;
import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter;
import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter_Factory;
import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter_MembersInjector;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDevicePinEntryActivity;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerDeactivateDevicePinEntryComponent
    implements DeactivateDevicePinEntryComponent {
  /**
   * Reads MemoryTrimState from the AppComponent on each get; activityInjector is its only
   * consumer.
   */
  private Provider<MemoryTrimState> application;

  private Provider<InitialisationManager> initialiser;

  private Provider<SessionManager> session;

  private Provider<Configuration> configuration;

  private Provider<Bus> bus;

  private Provider<Executor> executor;

  private Provider<ErrorEventPublisher> dispatcher;

  /**
   * Scoped provider of DeactivatePresenter.View2 that takes its value from the module through
   * DevicePinPresenterFactory, so one component returns the same instance on every get.
   */
  private Provider<DeactivatePresenter.View2> presenterFactory;

  /**
   * Scoped provider of DeactivatePresenter.Navigator that takes its value from the module through
   * DevicePinViewModelFactory; it yields one instance per component.
   */
  private Provider<DeactivatePresenter.Navigator> interactor;

  /**
   * First injector in the presenter chain; it sets the BasePresenter members and is the supertype
   * injector of presenterProvider.
   */
  private MembersInjector<BasePresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator>>
      presenter;

  private MembersInjector<ConfiguredPresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator>>
      presenterProvider;

  private MembersInjector<
          au.com.norrafen.connect.help.presentation.presenter.BasePresenter<
              DeactivatePresenter.View2, DeactivatePresenter.Navigator>>
      helpPresenter;

  /**
   * Filled from getRegistrationInteractor; presenterInjector is its only consumer.
   */
  private Provider<SoftTokenRegistrationInteractor> softTokenInteractor;

  /**
   * Filled from getIdentityStore; presenterInjector is its only consumer.
   */
  private Provider<IdentityStore> identityManager;

  /**
   * Kept apart from the plain Executor field, which feeds only dispatcher; presenterInjector is
   * the only consumer of this ExecutorService.
   */
  private Provider<ExecutorService> executorService;

  /**
   * Adds the DeactivatePresenter members to those set through helpPresenter;
   * DeactivatePresenter_Factory receives it for the presenters it builds.
   */
  private MembersInjector<DeactivatePresenter> presenterInjector;

  /**
   * Passed to DeactivatePresenter_Factory rather than to an injector, and used nowhere else in
   * this component.
   */
  private Provider<FeatureToggles> featureToggles;

  /**
   * Scoped, so the first get builds a DeactivatePresenter and every later get on this component
   * returns that same object.
   */
  private Provider<DeactivatePresenter> viewModel;

  private Provider<AccessibilityManager> accessibilityManager;

  private Provider<AccessibilityAnnouncer> utils;

  private Provider<AndroidResources> preferences;

  private Provider<KeyboardHelper> settingsProvider;

  /**
   * Starts from MembersInjectors.noOp(), so nothing is injected before the BaseActivity members.
   */
  private MembersInjector<BaseActivity<DeactivatePresenter>> activityInjector;

  private MembersInjector<BaseSessionActivity<DeactivatePresenter>> viewInjector;

  /**
   * Forwards straight to viewInjector; no help activity layer sits between them.
   */
  private MembersInjector<DeactivateDevicePinEntryActivity> deactivateDevicePinEntryInjector;

  /**
   * Reached only from Builder.build, which has checked both inputs; the assert only runs when
   * assertions are enabled.
   */
  private DaggerDeactivateDevicePinEntryComponent(Builder builder) {
    assert builder != null;
    initialise(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because each create call captures field values as they are at
   * that moment. For example, presenterInjector must exist before viewModel, and viewModel before
   * activityInjector, or they would receive null.
   */
  private void initialise(final Builder builder) {
    this.application =
        new Factory<MemoryTrimState>() {
          // Taken from the builder when this factory is made; get asks the component again each
          // time and keeps nothing.
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = component.getMemoryTrimState();
            // A null from the AppComponent becomes a NullPointerException here, so injected fields
            // never get null from this source; all AppComponent factories below do the same.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.initialiser =
        new Factory<InitialisationManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public InitialisationManager get() {
            InitialisationManager provided = component.getInitialisationManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Filled from getSessionManager(). It is passed to four injectors: BasePresenter,
    // ConfiguredPresenter, DeactivatePresenter and BaseSessionActivity.
    this.session =
        new Factory<SessionManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public SessionManager get() {
            SessionManager provided = component.getSessionManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.configuration =
        new Factory<Configuration>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Configuration get() {
            Configuration provided = component.getConfiguration();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Filled from getBus(). Together with executor it is consumed only by dispatcher.
    this.bus =
        new Factory<Bus>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Bus get() {
            Bus provided = component.getBus();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.executor =
        new Factory<Executor>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Executor get() {
            Executor provided = component.getExecutor();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // ErrorEventPublisher provider made from bus and executor; it is not scoped here, and the
    // BasePresenter injector is its only consumer.
    this.dispatcher = ErrorEventPublisherFactory.create(bus, executor);
    this.presenterFactory =
        dagger.internal.ScopedProvider.create(DevicePinPresenterFactory.create(builder.deactivateDevicePinEntryModule));
    this.interactor = dagger.internal.ScopedProvider.create(DevicePinViewModelFactory.create(builder.deactivateDevicePinEntryModule));
    this.presenter =
        BasePresenterMembersInjector.create(
            initialiser,
            session,
            configuration,
            dispatcher,
            presenterFactory,
            interactor);
    // Uses presenter as its supertype injector and also takes session and configuration.
    this.presenterProvider =
        ConfiguredPresenterMembersInjector.create(presenter, session, configuration);
    // No help-specific member is set; the help BasePresenter is injected by forwarding to
    // presenterProvider.
    this.helpPresenter = MembersInjectors.delegatingTo(presenterProvider);
    this.softTokenInteractor =
        new Factory<SoftTokenRegistrationInteractor>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public SoftTokenRegistrationInteractor get() {
            SoftTokenRegistrationInteractor provided = component.getRegistrationInteractor();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.identityManager =
        new Factory<IdentityStore>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public IdentityStore get() {
            IdentityStore provided = component.getIdentityStore();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.executorService =
        new Factory<ExecutorService>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService provided = component.getExecutorService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // helpPresenter is the supertype injector, so a DeactivatePresenter also gets every member set
    // further down the chain. session is passed here as well as to the BasePresenter and
    // ConfiguredPresenter injectors.
    this.presenterInjector =
        DeactivatePresenter_MembersInjector.create(
            helpPresenter, softTokenInteractor, identityManager, executorService, session);
    this.featureToggles =
        new Factory<FeatureToggles>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public FeatureToggles get() {
            FeatureToggles provided = component.getFeatureToggles();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // DeactivatePresenter_Factory takes presenterInjector and featureToggles; ScopedProvider keeps
    // the presenter from the first get, so later gets return it.
    this.viewModel = dagger.internal.ScopedProvider.create(DeactivatePresenter_Factory.create(presenterInjector, featureToggles));
    // This and the next three factories follow the same read-and-null-check rule as the ones
    // above.
    this.accessibilityManager =
        new Factory<AccessibilityManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager provided = component.getAccessibilityManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.utils =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer provided = component.getAccessibilityAnnouncer();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Filled from getAndroidResources(). The AndroidResources type, not the field name, decides
    // which activity member it fills.
    this.preferences =
        new Factory<AndroidResources>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources provided = component.getAndroidResources();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Filled from getKeyboardHelper() and typed KeyboardHelper.
    this.settingsProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper provided = component.getKeyboardHelper();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The tracker provider comes from PageTrackerProvider.instance() rather than the AppComponent;
    // the other arguments are the providers set above, with viewModel supplying the
    // DeactivatePresenter.
    this.activityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            application,
            viewModel,
            accessibilityManager,
            utils,
            preferences,
            settingsProvider,
            PageTrackerProvider.instance());
    // Adds the SessionManager, with activityInjector as its supertype injector.
    this.viewInjector = BaseSessionActivityMembersInjector.create(activityInjector, session);
    this.deactivateDevicePinEntryInjector = MembersInjectors.delegatingTo(viewInjector);
  }

  /**
   * Runs the whole activity chain on view; any presenter it obtains from viewModel is this
   * component's single scoped instance.
   */
  @Override
  public void inject(DeactivateDevicePinEntryActivity view) {
    deactivateDevicePinEntryInjector.injectMembers(view);
  }

  /**
   * Holds the module and the AppComponent; both setters return this, and build requires both
   * values.
   */
  public static final class Builder {
    private DevicePinHolder deactivateDevicePinEntryModule;
    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either setter was never called, so a half-configured
     * component is never built.
     */
    public DeactivateDevicePinEntryComponent build() {
      if (deactivateDevicePinEntryModule == null) {
        throw new IllegalStateException("deactivateDevicePinEntryModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerDeactivateDevicePinEntryComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException; a second call replaces the stored
     * module.
     */
    public Builder module(
        DevicePinHolder deactivateDevicePinEntryModule) {
      if (deactivateDevicePinEntryModule == null) {
        throw new NullPointerException("deactivateDevicePinEntryModule");
      }
      this.deactivateDevicePinEntryModule = deactivateDevicePinEntryModule;
      return this;
    }

    /**
     * Same null rule as module; every factory in initialise later reads the stored AppComponent.
     */
    public Builder appComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
