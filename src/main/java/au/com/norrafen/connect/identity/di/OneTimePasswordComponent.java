/*
 * Dagger component that assembles OneTimePasswordActivity from a ScreenDependencies module and the
 * shared AppComponent. initialize adapts AppComponent getters into providers and builds an
 * ErrorEventPublisher from the bus and executor. It scopes the module's CountdownView and
 * CountdownNavigator bindings and injects them, with the app services, into a scoped
 * OtpCountdownPresenter. A BaseActivity injector then receives that presenter, and the activity's
 * own injector adds the AccessibilityAnnouncer on top. build() needs both the module and the
 * AppComponent set.
 */
package au.com.norrafen.connect.identity.di;

import android.view.accessibility.AccessibilityManager;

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
import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenter;
import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenterFactory;
import au.com.norrafen.connect.identity.presentation.view.OneTimePasswordActivity;
import au.com.norrafen.connect.identity.presentation.view.OneTimePasswordActivity_MembersInjector;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class OneTimePasswordComponent implements OneTimePasswordActivityInjector {
  private Provider<MemoryTrimState> applicationProvider;
  private Provider<InitialisationManager> initialisationProvider;
  private Provider<SessionManager> sessionProvider;
  private Provider<Configuration> configurationProvider;
  private Provider<com.squareup.otto.Bus> busProvider;
  private Provider<Executor> executorProvider;
  private Provider<ErrorEventPublisher> dispatcherProvider;
  /**
   * Holds the module's CountdownView binding, and the next field its CountdownNavigator binding;
   * both reach the presenter through the base presenter injector.
   */
  private Provider<OtpCountdownPresenter.CountdownView> loginPresenterProvider;
  private Provider<OtpCountdownPresenter.CountdownNavigator> loginViewProvider;
  /**
   * Injects the BasePresenter part of OtpCountdownPresenter; presenterSource is derived from it.
   */
  private MembersInjector<BasePresenter<OtpCountdownPresenter.CountdownView, OtpCountdownPresenter.CountdownNavigator>> presenterFactory;
  private MembersInjector<OtpCountdownPresenter> presenterSource;
  private Provider<OtpCountdownPresenter> presenterProvider;
  private Provider<AccessibilityManager> accessibilityManagerProvider;
  /**
   * The AccessibilityAnnouncer provider is used twice: once by the BaseActivity injector and again
   * by the activity's own injector.
   */
  private Provider<AccessibilityAnnouncer> utilsProvider;
  private Provider<AndroidResources> navigatorProvider;
  private Provider<KeyboardHelper> preferencesProvider;
  private MembersInjector<BaseActivity<OtpCountdownPresenter>> baseInjector;
  private MembersInjector<OneTimePasswordActivity> oneTimePasswordInjector;

  /**
   * Reached only through build(), which has already checked that neither builder input is null.
   */
  private OneTimePasswordComponent(OneTimePasswordComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static OneTimePasswordComponentBuilder builder() {
    return new OneTimePasswordComponentBuilder();
  }

  /**
   * Assignments follow dependency order because each create call captures the provider values it
   * receives. A provider still unassigned at that point would be passed as null; for example,
   * building presenterProvider before presenterSource would do this.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OneTimePasswordComponentBuilder builder) {
    // Every adapter of this form copies the AppComponent on creation and asks it again on each
    // get(). A null result fails right there with a NullPointerException.
    this.applicationProvider = new Factory<MemoryTrimState>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public MemoryTrimState get() {
        MemoryTrimState _instance = component.getMemoryTrimState();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.initialisationProvider = new Factory<InitialisationManager>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public InitialisationManager get() {
        InitialisationManager _instance = component.getInitialisationManager();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.sessionProvider = new Factory<SessionManager>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public SessionManager get() {
        SessionManager _instance = component.getSessionManager();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.configurationProvider = new Factory<Configuration>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public Configuration get() {
        Configuration _instance = component.getConfiguration();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.busProvider = new Factory<com.squareup.otto.Bus>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {
        com.squareup.otto.Bus _instance = component.getBus();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.executorProvider = new Factory<Executor>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public Executor get() {
        Executor _instance = component.getExecutor();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    // Needs busProvider and executorProvider, both assigned above.
    this.dispatcherProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);
    // ScopedProvider caches the first value, so the module is asked for the view only once per
    // component; the navigator binding below behaves the same way.
    this.loginPresenterProvider = dagger.internal.ScopedProvider.create(ScreenDependenciesPrimaryFactory.create(builder.oneTimePasswordModule));
    this.loginViewProvider = dagger.internal.ScopedProvider.create(ScreenDependenciesSecondaryFactory.create(builder.oneTimePasswordModule));
    // Bundles the app services with the module's view and navigator bindings into the injector for
    // the presenter's base class.
    this.presenterFactory = BasePresenterMembersInjector.create(
        initialisationProvider,
        sessionProvider,
        configurationProvider,
        dispatcherProvider,
        loginPresenterProvider,
        loginViewProvider);
    // OtpCountdownPresenter adds no injected members beyond its base, so the base presenter
    // injector is reused as is.
    this.presenterSource = MembersInjectors.delegatingTo(presenterFactory);
    // Scoped: one presenter is created and injected on first use, then returned for every later
    // request in this component.
    this.presenterProvider = dagger.internal.ScopedProvider.create(OtpCountdownPresenterFactory.create(presenterSource));
    this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public AccessibilityManager get() {
        AccessibilityManager _instance = component.getAccessibilityManager();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.utilsProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer _instance = component.getAccessibilityAnnouncer();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.navigatorProvider = new Factory<AndroidResources>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public AndroidResources get() {
        AndroidResources _instance = component.getAndroidResources();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.preferencesProvider = new Factory<KeyboardHelper>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public KeyboardHelper get() {
        KeyboardHelper _instance = component.getKeyboardHelper();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    // noOp occupies the supertype slot, so injection stops at BaseActivity; all activities
    // injected here share the scoped presenter.
    this.baseInjector = BaseActivityMembersInjector.create(
        MembersInjectors.noOp(),
        applicationProvider,
        presenterProvider,
        accessibilityManagerProvider,
        utilsProvider,
        navigatorProvider,
        preferencesProvider,
        PageTrackerProvider.instance());
    // Unlike a plain delegating injector, this one runs the BaseActivity injector and also takes
    // utilsProvider for the activity's own member.
    this.oneTimePasswordInjector = OneTimePasswordActivity_MembersInjector.create(baseInjector, utilsProvider);
  }

  @Override
  public void injectOneTimePasswordActivity(OneTimePasswordActivity activity) {
    oneTimePasswordInjector.injectMembers(activity);
  }

  /**
   * Both setters reject null immediately, and build() rejects an input that was never set.
   */
  public static final class OneTimePasswordComponentBuilder {
    private ScreenDependencies oneTimePasswordModule;
    private AppComponent connectApplicationComponent;

    private OneTimePasswordComponentBuilder() {
    }

    public OneTimePasswordActivityInjector build() {
      // The module check runs first, so its message wins when both inputs are missing.
      if (oneTimePasswordModule == null) {
        throw new IllegalStateException("oneTimePasswordModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      // Values are copied out of the builder while the component is constructed, so later builder
      // changes have no effect on it.
      return new OneTimePasswordComponent(this);
    }

    public OneTimePasswordComponentBuilder module(ScreenDependencies oneTimePasswordModule) {
      if (oneTimePasswordModule == null) {
        throw new NullPointerException("oneTimePasswordModule");
      }
      this.oneTimePasswordModule = oneTimePasswordModule;
      return this;
    }

    public OneTimePasswordComponentBuilder applicationComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
