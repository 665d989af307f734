/*
 * Wires the user options screen by building a graph of providers and member injectors that fill a
 * UserOptionsActivity with its NpsPresenter and BaseActivity services. Most inputs come from the
 * AppComponent handed to the Builder. Each is wrapped in an anonymous Factory that calls the
 * component's getter on every get() and rejects null. The NpsView and NpsNavigator come from the
 * UserOptionsDependencies module. initialize assigns the providers in dependency order, then
 * stacks injectors: BasePresenter members, NpsPresenter members, a scoped NpsPresenter provider,
 * BaseActivity members, and finally the UserOptionsActivity injector behind
 * injectUserOptionsActivity. Both Builder inputs must be set before build().
 */
package au.com.norrafen.connect.identity.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter.NpsNavigator;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter.NpsView;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenterFactory;
import au.com.norrafen.connect.identity.presentation.auth.PresentationMembersInjector;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity_MembersInjector;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;

import com.squareup.otto.Bus;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

/**
 * Instances come only from Builder.build(), as the constructor is private; each instance owns its
 * own scoped presenter, view and navigator.
 */
public final class DaggerUserOptionsComponent implements UserOptionsActivityInjector {
  /**
   * Supplies the SessionManager; used only by presenterFactory.
   */
  private Provider<SessionManager> sessionProvider;

  /**
   * Supplies the IdentityStore; used only by userOptionsPresenterFactory.
   */
  private Provider<IdentityStore> identityServiceProvider;

  /**
   * Supplies AndroidResources from the AppComponent; used only by baseActivityInjector.
   */
  private Provider<AndroidResources> navigationHelperProvider;

  /**
   * Supplies the Executor; its only consumer is eventBusModuleProvider.
   */
  private Provider<Executor> executorProvider;

  /**
   * Injector for the BasePresenter part of the presenter; it is the first argument of
   * userOptionsPresenterFactory.
   */
  private MembersInjector<BasePresenter<NpsView, NpsNavigator>> presenterFactory;

  /**
   * Supplies the ExecutorService for userOptionsPresenterFactory.
   */
  private Provider<ExecutorService> executorServiceProvider;

  /**
   * Supplies the Otto Bus from the AppComponent; only eventBusModuleProvider uses it.
   */
  private Provider<Bus> buildInfoProvider;

  /**
   * Scoped NpsNavigator read from UserOptionsDependencies.getState(); ScopedProvider keeps the
   * first value, so later gets return that same navigator.
   */
  private Provider<NpsNavigator> promptStateProvider;

  /**
   * Supplies the AccessibilityAnnouncer; used only by baseActivityInjector.
   */
  private Provider<AccessibilityAnnouncer> utilHelperProvider;

  /**
   * Supplies the KeyboardHelper; used only by baseActivityInjector.
   */
  private Provider<KeyboardHelper> appSettingsProvider;

  /**
   * Supplies the StateStore for userOptionsPresenterFactory.
   */
  private Provider<StateStore> initialisationComponentProvider;

  /**
   * Supplies the InitialisationManager; the first provider given to presenterFactory.
   */
  private Provider<InitialisationManager> appInitialiserProvider;

  /**
   * Supplies the AccessibilityManager; the same provider feeds both baseActivityInjector and
   * userOptionsInjector.
   */
  private Provider<AccessibilityManager> accessibilityManagerProvider;

  /**
   * Scoped NpsPresenter: the first get() builds the presenter through NpsPresenterFactory, and
   * later gets return that same instance.
   */
  private Provider<NpsPresenter> userOptionsPresenterProvider;

  /**
   * Scoped NpsView built from the UserOptionsDependencies module through PresentationFactory;
   * cached after its first get().
   */
  private Provider<NpsView> pinViewStateProvider;

  /**
   * Supplies the ErrorEventPublisher built from buildInfoProvider and executorProvider; feeds
   * presenterFactory.
   */
  private Provider<ErrorEventPublisher> eventBusModuleProvider;

  /**
   * Supplies the LoginTracker for userOptionsPresenterFactory.
   */
  private Provider<LoginTracker> navigationControllerProvider;

  /**
   * Supplies the MemoryTrimState; the first provider given to baseActivityInjector.
   */
  private Provider<MemoryTrimState> connectApplicationProvider;

  /**
   * Injector for the BaseActivity fields, created with MembersInjectors.noOp() as its first
   * argument, an injector that injects nothing.
   */
  private MembersInjector<BaseActivity<NpsPresenter>> baseActivityInjector;

  /**
   * Supplies the Configuration; passed to both presenterFactory and userOptionsPresenterFactory.
   */
  private Provider<Configuration> configurationProvider;

  /**
   * Injector for NpsPresenter fields, built on presenterFactory and handed to NpsPresenterFactory.
   */
  private MembersInjector<NpsPresenter> userOptionsPresenterFactory;

  /**
   * The Builder has already checked both inputs; the assert fires only when assertions are
   * enabled.
   */
  private DaggerUserOptionsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; both setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the current value of the provider fields passed to it, so every
   * provider must be assigned before a line that passes it on. For example, moving
   * eventBusModuleProvider above buildInfoProvider would hand null to ErrorEventPublisherFactory.
   */
  private void initialize(final Builder builder) {
    // Each AppComponent-backed Factory captures the component once and calls its getter on every
    // get() with no caching, so a null result throws NullPointerException at that get() rather
    // than at build().
    this.connectApplicationProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = component.getMemoryTrimState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.appInitialiserProvider =
        new Factory<InitialisationManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public InitialisationManager get() {
            InitialisationManager provided = component.getInitialisationManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.sessionProvider =
        new Factory<SessionManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public SessionManager get() {
            SessionManager provided = component.getSessionManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.configurationProvider =
        new Factory<Configuration>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Configuration get() {
            Configuration provided = component.getConfiguration();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.buildInfoProvider =
        new Factory<Bus>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Bus get() {
            Bus provided = component.getBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public Executor get() {
            Executor provided = component.getExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.eventBusModuleProvider =
        ErrorEventPublisherFactory.create(buildInfoProvider, executorProvider);
    // ScopedProvider keeps the first value, so the module's view and navigator are produced once
    // and shared by all later gets.
    this.pinViewStateProvider =
        ScopedProvider.create(PresentationFactory.create(builder.userOptionsModule));
    this.promptStateProvider =
        ScopedProvider.create(
            UserOptionsDependenciesSecondaryFactory.create(builder.userOptionsModule));
    // Runs only after the initialiser, session, configuration, error publisher and both module
    // providers exist, since it takes them by value.
    this.presenterFactory =
        BasePresenterMembersInjector.create(
            appInitialiserProvider,
            sessionProvider,
            configurationProvider,
            eventBusModuleProvider,
            pinViewStateProvider,
            promptStateProvider);
    this.identityServiceProvider =
        new Factory<IdentityStore>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public IdentityStore get() {
            IdentityStore provided = component.getIdentityStore();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService provided = component.getExecutorService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.initialisationComponentProvider =
        new Factory<StateStore>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public StateStore get() {
            StateStore provided = component.getStateStore();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.navigationControllerProvider =
        new Factory<LoginTracker>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public LoginTracker get() {
            LoginTracker provided = component.getLoginTracker();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Takes presenterFactory first, together with the identity store, executor service, state
    // store, configuration and login tracker providers.
    this.userOptionsPresenterFactory =
        PresentationMembersInjector.create(
            presenterFactory,
            identityServiceProvider,
            executorServiceProvider,
            initialisationComponentProvider,
            configurationProvider,
            navigationControllerProvider);
    // Wrapping NpsPresenterFactory in ScopedProvider makes the presenter a single instance per
    // component.
    this.userOptionsPresenterProvider =
        ScopedProvider.create(NpsPresenterFactory.create(userOptionsPresenterFactory));
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager provided = component.getAccessibilityManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.utilHelperProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer provided = component.getAccessibilityAnnouncer();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.navigationHelperProvider =
        new Factory<AndroidResources>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources provided = component.getAndroidResources();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.appSettingsProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper provided = component.getKeyboardHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // MembersInjectors.noOp() and PageTrackerProvider.instance() are the only arguments not held
    // in fields of this component.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            connectApplicationProvider,
            userOptionsPresenterProvider,
            accessibilityManagerProvider,
            utilHelperProvider,
            navigationHelperProvider,
            appSettingsProvider,
            PageTrackerProvider.instance());
    // Built last because it needs baseActivityInjector; it also reuses
    // accessibilityManagerProvider.
    this.userOptionsInjector =
        UserOptionsActivity_MembersInjector.create(
            baseActivityInjector, accessibilityManagerProvider);
  }

  /**
   * Set only in initialize, which the constructor always runs, so it is non-null whenever
   * injectUserOptionsActivity is called.
   */
  private MembersInjector<UserOptionsActivity> userOptionsInjector;

  /**
   * Delegates all injection to userOptionsInjector, the top of the injector stack.
   */
  @Override
  public void injectUserOptionsActivity(UserOptionsActivity activity) {
    userOptionsInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs: setters reject null at once, and build() rejects a missing
   * one. For example, builder().setUserOptionsModule(m).build() throws IllegalStateException
   * saying connectApplicationComponent must be set.
   */
  public static final class Builder {
    /**
     * Source of the NpsView and NpsNavigator providers.
     */
    private UserOptionsDependencies userOptionsModule;

    /**
     * Captured by every AppComponent-backed factory in initialize.
     */
    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Checks the module before the component, so with neither set the message names
     * userOptionsModule.
     */
    public UserOptionsActivityInjector build() {
      if (userOptionsModule == null) {
        throw new IllegalStateException("userOptionsModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerUserOptionsComponent(this);
    }

    /**
     * A null module throws NullPointerException here instead of reaching build(); calling again
     * replaces the earlier value and returns the same Builder for chaining.
     */
    public Builder setUserOptionsModule(UserOptionsDependencies userOptionsModule) {
      if (userOptionsModule == null) {
        throw new NullPointerException("userOptionsModule");
      }
      this.userOptionsModule = userOptionsModule;
      return this;
    }

    /**
     * Same null rule as setUserOptionsModule; the last value set wins.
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
