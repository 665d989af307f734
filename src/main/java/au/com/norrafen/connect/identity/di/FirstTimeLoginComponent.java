/*
 * Dagger component that builds the objects FirstTimeLoginActivity needs from a ViewDependencies
 * module and the application-wide AppComponent. initialize wires providers in dependency order.
 * App services are fetched through AppComponent getters, and the bus and executor are combined
 * into an ErrorEventPublisher. These then join the module's view and navigator bindings in a base
 * presenter injector, which feeds a scoped LoginIdPresenter. That presenter and further app
 * services go into a BaseActivity injector, which injectFirstTimeLoginActivity applies to the
 * activity. The builder must receive both the module and the AppComponent before build().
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
import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenter;
import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenterFactory;
import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenterMembersInjector;
import au.com.norrafen.connect.identity.presentation.view.FirstTimeLoginActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class FirstTimeLoginComponent implements FirstTimeLoginActivityInjector {
  private Provider<MemoryTrimState> applicationProvider;
  private Provider<InitialisationManager> initialisationProvider;
  private Provider<SessionManager> sessionProvider;
  private Provider<Configuration> configurationProvider;
  private Provider<com.squareup.otto.Bus> busProvider;
  private Provider<Executor> executorProvider;
  private Provider<ErrorEventPublisher> dispatcherProvider;
  /**
   * Holds the module's LoginIdView binding, and the next field its LoginIdNavigator binding; both
   * enter the base presenter injector.
   */
  private Provider<LoginIdPresenter.LoginIdView> loginPresenterProvider;
  private Provider<LoginIdPresenter.LoginIdNavigator> loginViewProvider;
  /**
   * An injector rather than a factory: it fills the BasePresenter part of LoginIdPresenter and is
   * wrapped by presenterSource.
   */
  private MembersInjector<BasePresenter<LoginIdPresenter.LoginIdView, LoginIdPresenter.LoginIdNavigator>> presenterFactory;
  private MembersInjector<LoginIdPresenter> presenterSource;
  private Provider<LoginIdPresenter> presenterProvider;
  /**
   * These four app providers are passed to BaseActivityMembersInjector.create in this order, after
   * the scoped presenter.
   */
  private Provider<AccessibilityManager> accessibilityManagerProvider;
  private Provider<AccessibilityAnnouncer> utilsProvider;
  private Provider<AndroidResources> navigatorProvider;
  private Provider<KeyboardHelper> preferencesProvider;
  private MembersInjector<BaseActivity<LoginIdPresenter>> baseInjector;
  private MembersInjector<FirstTimeLoginActivity> firstTimeLoginInjector;

  /**
   * Only build() calls this, after checking that both builder fields are non-null, so initialize
   * reads them unchecked.
   */
  private FirstTimeLoginComponent(FirstTimeLoginComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FirstTimeLoginComponentBuilder builder() {
    return new FirstTimeLoginComponentBuilder();
  }

  /**
   * Order matters: each create call reads the provider fields given to it at that moment, so every
   * provider must be assigned before anything that takes it. For example, moving
   * dispatcherProvider above busProvider would pass null into ErrorEventPublisherFactory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FirstTimeLoginComponentBuilder builder) {
    // Each adapter like this copies the AppComponent when created and calls its getter on every
    // get(), with no caching here; a null from the getter becomes a NullPointerException at that
    // call.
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
    // Combines the bus and executor providers assigned just above.
    this.dispatcherProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);
    // ScopedProvider keeps the first value it produces, so all requests in this component share
    // one view object from the module; the navigator on the next line is scoped the same way.
    this.loginPresenterProvider = dagger.internal.ScopedProvider.create(ViewDependenciesPrimaryFactory.create(builder.firstTimeLoginModule));
    this.loginViewProvider = dagger.internal.ScopedProvider.create(ViewDependenciesSecondaryFactory.create(builder.firstTimeLoginModule));
    // Gathers the shared app services and the two module bindings into one injector for the
    // BasePresenter part of the presenter.
    this.presenterFactory = BasePresenterMembersInjector.create(
        initialisationProvider,
        sessionProvider,
        configurationProvider,
        dispatcherProvider,
        loginPresenterProvider,
        loginViewProvider);
    // Adds the configuration provider on top of the base presenter injector for LoginIdPresenter.
    this.presenterSource = LoginIdPresenterMembersInjector.create(presenterFactory, configurationProvider);
    // Scoped: the first get() creates and injects the presenter, and later calls return that same
    // presenter for the life of this component.
    this.presenterProvider = dagger.internal.ScopedProvider.create(LoginIdPresenterFactory.create(presenterSource));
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
    // noOp fills the supertype-injector slot, so nothing is injected above BaseActivity. The
    // presenter passed here is the scoped one, shared by every activity injected through this
    // component.
    this.baseInjector = BaseActivityMembersInjector.create(
        MembersInjectors.noOp(),
        applicationProvider,
        presenterProvider,
        accessibilityManagerProvider,
        utilsProvider,
        navigatorProvider,
        preferencesProvider,
        PageTrackerProvider.instance());
    // FirstTimeLoginActivity adds no injected members of its own, so its injector reuses the
    // BaseActivity injector unchanged.
    this.firstTimeLoginInjector = MembersInjectors.delegatingTo(baseInjector);
  }

  @Override
  public void injectFirstTimeLoginActivity(FirstTimeLoginActivity activity) {
    firstTimeLoginInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs; each setter rejects null at once, and build() rejects any input that
   * was never set.
   */
  public static final class FirstTimeLoginComponentBuilder {
    private ViewDependencies firstTimeLoginModule;
    private AppComponent connectApplicationComponent;

    private FirstTimeLoginComponentBuilder() {
    }

    public FirstTimeLoginActivityInjector build() {
      // The module is checked first, so if both are missing the message names
      // firstTimeLoginModule.
      if (firstTimeLoginModule == null) {
        throw new IllegalStateException("firstTimeLoginModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      // Builder values are read during construction, so later changes to the builder do not reach
      // this component.
      return new FirstTimeLoginComponent(this);
    }

    public FirstTimeLoginComponentBuilder module(ViewDependencies firstTimeLoginModule) {
      if (firstTimeLoginModule == null) {
        throw new NullPointerException("firstTimeLoginModule");
      }
      this.firstTimeLoginModule = firstTimeLoginModule;
      return this;
    }

    public FirstTimeLoginComponentBuilder applicationComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
