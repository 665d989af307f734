/*
 * Wires the security presenter and everything it needs on top of an AppComponent and a
 * SecurityModule supplied through the Builder. initialize builds providers in dependency order:
 * first one provider per AppComponent accessor, then the error publisher from the bus and
 * executor, then the SecurityManager from all of them, and last the presenter. None of these
 * providers caches, so each getPresenter call constructs a new SecurityManager and a new
 * SecurityPresenter. Missing inputs fail at build, while a null from an AppComponent accessor
 * fails only when that provider is first asked for its value.
 */
package au.com.norrafen.connect.common.security.di;

import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.security.impl.SecurityManager;
import au.com.norrafen.connect.common.security.impl.SecurityManagerFactory;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerSecurityComponent implements SecurityComponent {
  /**
   * Top of the chain; each get builds a new presenter over a new manager.
   */
  private Provider<SecurityContract.SecurityPresenterContract> presenterProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<SecurityManager> managerProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> eventBusProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  /**
   * Supplies the SessionManager; several field names here differ from the types they supply, so
   * match fields by type when editing.
   */
  private Provider<SessionManager> sessionTrackerProvider;

  /**
   * Supplies the InitialisationManager.
   */
  private Provider<InitialisationManager> healthStoreProvider;

  private Provider<Configuration> configurationProvider;

  /**
   * Supplies the MemoryTrimState.
   */
  private Provider<MemoryTrimState> appProvider;

  /**
   * Supplies the MobileSafeManager.
   */
  private Provider<MobileSafeManager> navigatorProvider;

  private Provider<IdentityStore> identityProvider;

  private DaggerSecurityComponent(Builder builder) {
    // Only checked when the JVM runs with assertions enabled; build already rejects a builder
    // missing either input.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider has to be assigned before it is passed into a later factory, or that
   * factory would capture a null field.
   */
  private void initialize(final Builder builder) {

    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          // The AppComponent is read at construction, but the accessor is called again on every
          // get, so nothing is held between calls.
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService executorService = appComponent.getExecutorService();
            // Turns a null from the AppComponent into an immediate NullPointerException at lookup
            // time rather than a later failure deep inside a consumer.
            if (executorService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executorService;
          }
        };

    this.busProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus bus = appComponent.getBus();
            if (bus == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return bus;
          }
        };

    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public Executor get() {
            Executor executor = appComponent.getExecutor();
            if (executor == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executor;
          }
        };

    // Needs busProvider and executorProvider, which is why both are set above this line.
    this.eventBusProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);

    this.sessionTrackerProvider =
        new Factory<SessionManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public SessionManager get() {
            SessionManager sessionManager = appComponent.getSessionManager();
            if (sessionManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return sessionManager;
          }
        };

    this.healthStoreProvider =
        new Factory<InitialisationManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public InitialisationManager get() {
            InitialisationManager initialisationManager = appComponent.getInitialisationManager();
            if (initialisationManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return initialisationManager;
          }
        };

    this.configurationProvider =
        new Factory<Configuration>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public Configuration get() {
            Configuration configuration = appComponent.getConfiguration();
            if (configuration == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return configuration;
          }
        };

    this.appProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState memoryTrimState = appComponent.getMemoryTrimState();
            if (memoryTrimState == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return memoryTrimState;
          }
        };

    this.navigatorProvider =
        new Factory<MobileSafeManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public MobileSafeManager get() {
            MobileSafeManager mobileSafeManager = appComponent.getMobileSafeManager();
            if (mobileSafeManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return mobileSafeManager;
          }
        };

    this.identityProvider =
        new Factory<IdentityStore>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public IdentityStore get() {
            IdentityStore identityStore = appComponent.getIdentityStore();
            if (identityStore == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return identityStore;
          }
        };

    // The no-op members injector leaves the manager exactly as its constructor built it. Arguments
    // follow SecurityManager's constructor order.
    this.managerProvider =
        SecurityManagerFactory.create(
            MembersInjectors.<SecurityManager>noOp(),
            executorServiceProvider,
            eventBusProvider,
            sessionTrackerProvider,
            healthStoreProvider,
            configurationProvider,
            appProvider,
            navigatorProvider,
            identityProvider);

    // The module instance carries the authenticated flag into every presenter this component
    // builds.
    this.presenterProvider =
        SecurityPresenterFactory.create(builder.securityModule, managerProvider, busProvider);
  }

  @Override
  public SecurityContract.SecurityPresenterContract getPresenter() {
    // Returns a fresh presenter each call; callers that need one shared instance must hold on to
    // it.
    return presenterProvider.get();
  }

  public static final class Builder {
    private SecurityModule securityModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory; a build with either unset throws IllegalStateException instead of
     * producing a component that fails later.
     */
    public SecurityComponent build() {
      if (securityModule == null) {
        throw new IllegalStateException("securityModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerSecurityComponent(this);
    }

    /**
     * Rejects null at once, so a builder can only hold null here by never having this setter
     * called.
     */
    public Builder securityModule(SecurityModule securityModule) {
      if (securityModule == null) {
        throw new NullPointerException("securityModule");
      }
      this.securityModule = securityModule;
      return this;
    }

    public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
