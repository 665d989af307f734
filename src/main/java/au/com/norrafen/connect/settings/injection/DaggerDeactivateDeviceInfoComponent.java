/*
 * Builds the object graph that fills a DeactivateDeviceInfoActivity with its dependencies, using
 * Dagger providers and members injectors. Most objects come from the AppComponent given to the
 * Builder, read through small factories that reject null. The View2, Navigator and ResetPresenter
 * providers are scoped, so each component keeps one instance of each. initialise wires the
 * presenter chain first (BasePresenter, ConfiguredPresenter, help BasePresenter, ResetPresenter).
 * It then wires the activity chain (BaseActivity, BaseSessionActivity, BaseHelpActivity,
 * DeactivateDeviceInfoActivity), which consumes the ResetPresenter provider, and inject runs the
 * outermost activity injector.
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
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.module.CommonPresenterFactory;
import au.com.norrafen.connect.settings.module.SettingsPresenterHolder;
import au.com.norrafen.connect.settings.module.SettingsViewModelFactory;
import au.com.norrafen.connect.settings.presentation.softtoken.ResetPresenter;
import au.com.norrafen.connect.settings.presentation.softtoken.ResetPresenter_Factory;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerDeactivateDeviceInfoComponent implements DeactivateDeviceInfoComponent {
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
   * Scoped provider of ConfiguredPresenter.View2 that takes its value from the module through
   * CommonPresenterFactory, so every get on one component returns the same instance.
   */
  private Provider<ConfiguredPresenter.View2> presenterFactory;

  /**
   * Scoped provider of ResetPresenter.Navigator that takes its value from the module through
   * SettingsViewModelFactory; like presenterFactory, it yields one instance per component.
   */
  private Provider<ResetPresenter.Navigator> interactor;

  /**
   * First injector in the presenter chain; it sets the BasePresenter members from six providers
   * and is the supertype injector of presenterProvider.
   */
  private MembersInjector<BasePresenter<ConfiguredPresenter.View2, ResetPresenter.Navigator>>
      presenter;

  private MembersInjector<ConfiguredPresenter<ConfiguredPresenter.View2, ResetPresenter.Navigator>>
      presenterProvider;

  private MembersInjector<
          au.com.norrafen.connect.help.presentation.presenter.BasePresenter<
              ConfiguredPresenter.View2, ResetPresenter.Navigator>>
      helpPresenter;

  /**
   * Injector handed to ResetPresenter_Factory; it sets nothing of its own and forwards to
   * helpPresenter.
   */
  private MembersInjector<ResetPresenter> presenterInjector;

  /**
   * Scoped, so every activity injected by this component that asks for a ResetPresenter gets the
   * same object.
   */
  private Provider<ResetPresenter> viewModel;

  private Provider<AccessibilityManager> accessibilityManager;

  private Provider<AccessibilityAnnouncer> utils;

  private Provider<AndroidResources> preferences;

  private Provider<KeyboardHelper> settingsProvider;

  /**
   * Starts from MembersInjectors.noOp(), so no supertype members are injected before the
   * BaseActivity ones.
   */
  private MembersInjector<BaseActivity<ResetPresenter>> activityInjector;

  private MembersInjector<BaseSessionActivity<ResetPresenter>> viewInjector;

  private MembersInjector<BaseHelpActivity<ResetPresenter>> helpViewInjector;

  /**
   * The injector that inject calls; it forwards through helpViewInjector to viewInjector.
   */
  private MembersInjector<DeactivateDeviceInfoActivity> deactivateDeviceInfoInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs; the
   * assert only runs when Java assertions are enabled.
   */
  private DaggerDeactivateDeviceInfoComponent(Builder builder) {
    assert builder != null;
    initialise(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures field values as they are at that moment, so a provider must be
   * assigned before any injector or factory that takes it, or that consumer would hold null. For
   * example, dispatcher needs bus and executor, and activityInjector needs viewModel.
   */
  private void initialise(final Builder builder) {
    this.application =
        new Factory<MemoryTrimState>() {
          // Taken from the builder when this factory is made; get asks the component again on
          // every call and keeps nothing.
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = component.getMemoryTrimState();
            // A null from the AppComponent becomes a NullPointerException here instead of reaching
            // an injected field; every AppComponent factory below repeats this check.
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
    // Filled from getSessionManager(). It is passed to three injectors below: BasePresenter,
    // ConfiguredPresenter and BaseSessionActivity.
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
    // Provider of ErrorEventPublisher made from bus and executor; it is not wrapped in
    // ScopedProvider here, and the BasePresenter injector is its only consumer.
    this.dispatcher = ErrorEventPublisherFactory.create(bus, executor);
    this.presenterFactory =
        dagger.internal.ScopedProvider.create(CommonPresenterFactory.create(builder.deactivateDeviceInfoModule));
    this.interactor = dagger.internal.ScopedProvider.create(SettingsViewModelFactory.create(builder.deactivateDeviceInfoModule));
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
    this.presenterInjector = MembersInjectors.delegatingTo(helpPresenter);
    // ResetPresenter_Factory receives presenterInjector for the presenters it builds, and
    // ScopedProvider keeps the first result so later get calls reuse it.
    this.viewModel = dagger.internal.ScopedProvider.create(ResetPresenter_Factory.create(presenterInjector));
    // This and the next three factories read from the AppComponent on each get and throw on null,
    // like the ones above.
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
    // viewModel supplies the ResetPresenter.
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
    // Adds the SessionManager for BaseSessionActivity, with activityInjector as its supertype
    // injector.
    this.viewInjector = BaseSessionActivityMembersInjector.create(activityInjector, session);
    // BaseHelpActivity gets no extra members here, so this only forwards to viewInjector.
    this.helpViewInjector = MembersInjectors.delegatingTo(viewInjector);
    this.deactivateDeviceInfoInjector = MembersInjectors.delegatingTo(helpViewInjector);
  }

  /**
   * Runs the whole activity chain on view; any presenter it gets from viewModel is this
   * component's single scoped instance.
   */
  @Override
  public void inject(DeactivateDeviceInfoActivity view) {
    deactivateDeviceInfoInjector.injectMembers(view);
  }

  /**
   * Both setters return this for chaining, and build requires both values.
   */
  public static final class Builder {
    private SettingsPresenterHolder deactivateDeviceInfoModule;
    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if module or appComponent was never called, before any wiring
     * is done.
     */
    public DeactivateDeviceInfoComponent build() {
      if (deactivateDeviceInfoModule == null) {
        throw new IllegalStateException("deactivateDeviceInfoModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerDeactivateDeviceInfoComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the stored module.
     */
    public Builder module(
        SettingsPresenterHolder deactivateDeviceInfoModule) {
      if (deactivateDeviceInfoModule == null) {
        throw new NullPointerException("deactivateDeviceInfoModule");
      }
      this.deactivateDeviceInfoModule = deactivateDeviceInfoModule;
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
