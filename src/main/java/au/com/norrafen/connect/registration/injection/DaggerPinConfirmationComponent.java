/*
 * Assembles what PinConfirmationActivity needs. Shared services come from an AppComponent, and the
 * ActivationView and ActivationNavigator come from a TokenPresenterDeps module. The builder must
 * receive both before build succeeds, and initialize then assigns providers so each exists before
 * any injector consuming it is created. The activation presenter is scoped to the component. Its
 * injector covers BasePresenter fields plus resources, the registration interactor, identity
 * store, executor service, crash reporter and PIN mangler. The activity's injector wraps the base
 * activity injector and also receives the accessibility manager provider for
 * PinConfirmationActivity's own part.
 */
package au.com.norrafen.connect.registration.injection;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.registration.di.module.TokenNavigatorFactory;
import au.com.norrafen.connect.registration.di.module.TokenPresenterDeps;
import au.com.norrafen.connect.registration.di.module.TokenViewFactory;
import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter;
import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenterFactory;
import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenterMembersInjector;
import au.com.norrafen.connect.registration.presentation.view.PinConfirmationActivity;
import au.com.norrafen.connect.registration.presentation.view.PinConfirmationActivity_MembersInjector;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

// Wires the PIN confirmation screen's dependencies from the application component.
public final class DaggerPinConfirmationComponent implements PinConfirmationComponent {
  /**
   * Assigned once in initialize like every provider field here. MemoryTrimState reaches only the
   * base activity injector.
   */
  private Provider<MemoryTrimState> applicationProvider;

  /**
   * InitialisationManager, SessionManager and Configuration go only to the BasePresenter injector.
   */
  private Provider<InitialisationManager> initialisationProvider;

  private Provider<SessionManager> userProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  /**
   * This ErrorEventPublisher is assembled locally from the bus and executor providers instead of
   * coming from AppComponent.
   */
  private Provider<ErrorEventPublisher> schedulerProvider;

  /**
   * Scoped per component: the module's ActivationView is obtained on first request and then
   * reused.
   */
  private Provider<ActivationPresenter.ActivationView> pinStateProvider;

  /**
   * Scoped the same way, so every presenter from this component sees one ActivationNavigator.
   */
  private Provider<ActivationPresenter.ActivationNavigator> pinActionProvider;

  /**
   * Injects BasePresenter fields for the ActivationView and ActivationNavigator pair into a
   * presenter that already exists.
   */
  private MembersInjector<
          BasePresenter<ActivationPresenter.ActivationView, ActivationPresenter.ActivationNavigator>>
      pinPresenterProvider;

  /**
   * Yields AndroidResources. The presenter injector and the base activity injector both read this
   * one provider instance.
   */
  private Provider<AndroidResources> sessionProvider;

  /**
   * Backed by AppComponent.getRegistrationInteractor and read only by the presenter injector.
   */
  private Provider<SoftTokenRegistrationInteractor> softTokenRegistrationInteractorProvider;

  private Provider<IdentityStore> identityProvider;

  private Provider<ExecutorService> executorServiceProvider;

  /**
   * Yields the CrashReporter and is passed to the presenter injector only.
   */
  private Provider<CrashReporter> securityProvider;

  /**
   * PIN mangler from AppComponent, read only by the presenter injector.
   */
  private Provider<PinMangler> pinManglerProvider;

  /**
   * Fills ActivationPresenter's fields, with the base-class part going through the injector above.
   */
  private MembersInjector<ActivationPresenter> pinViewModelProvider;

  /**
   * One ActivationPresenter per component, handed to the base activity injector.
   */
  private Provider<ActivationPresenter> pinViewModelBindingProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> deviceUtilProvider;

  /**
   * Yields the KeyboardHelper and is read only by the base activity injector.
   */
  private Provider<KeyboardHelper> preferencesProvider;

  private MembersInjector<BaseActivity<ActivationPresenter>> baseActivityMembersInjector;

  /**
   * Wraps the base activity injector and adds PinConfirmationActivity's own injection step.
   */
  private MembersInjector<PinConfirmationActivity> pinMembersInjector;

  /**
   * Reachable only through PinConfirmationComponentBuilder.build, after both inputs have been
   * checked.
   */
  private DaggerPinConfirmationComponent(PinConfirmationComponentBuilder builder) {
    // Skipped unless Java assertions are enabled. build() always passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * For example, builder().tokenPresenterDeps(deps).build() without initialize throws
   * IllegalStateException naming connectApplicationComponent.
   */
  public static PinConfirmationComponentBuilder builder() {
    return new PinConfirmationComponentBuilder();
  }

  /**
   * Assignment order is fixed by use: every create call takes the field values current at that
   * moment, so a consumer placed before its provider would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PinConfirmationComponentBuilder builder) {

    this.applicationProvider =
        new Factory<MemoryTrimState>() {
          // Copies the builder's AppComponent into the factory now, so later builder changes leave
          // this component untouched.
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public MemoryTrimState get() {
            // Each get asks AppComponent afresh. Whether the same object comes back is up to
            // AppComponent.
            MemoryTrimState provided = appComponent.getMemoryTrimState();
            // A null here is only detected when injection asks for the value, not at build time.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.initialisationProvider =
        new Factory<InitialisationManager>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public InitialisationManager get() {
            InitialisationManager provided = appComponent.getInitialisationManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.userProvider =
        new Factory<SessionManager>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public SessionManager get() {
            SessionManager provided = appComponent.getSessionManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.configurationProvider =
        new Factory<Configuration>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public Configuration get() {
            Configuration provided = appComponent.getConfiguration();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.busProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus provided = appComponent.getBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public Executor get() {
            Executor provided = appComponent.getExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Depends on busProvider and executorProvider, which is why both are assigned just above.
    this.schedulerProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);

    // Wraps the module's view factory so the module supplies the ActivationView only once per
    // component.
    this.pinStateProvider =
        dagger.internal.ScopedProvider.create(TokenViewFactory.create(builder.pinConfirmationModule));

    this.pinActionProvider =
        dagger.internal.ScopedProvider.create(TokenNavigatorFactory.create(builder.pinConfirmationModule));

    // Argument order matches BasePresenterMembersInjector.create. The scoped view and navigator
    // keep them stable across injections.
    this.pinPresenterProvider =
        BasePresenterMembersInjector.create(
            initialisationProvider,
            userProvider,
            configurationProvider,
            schedulerProvider,
            pinStateProvider,
            pinActionProvider);

    // Assigned ahead of the presenter injector because that injector takes it as its second
    // argument. The same instance is reused later for the base activity.
    this.sessionProvider =
        new Factory<AndroidResources>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources provided = appComponent.getAndroidResources();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.softTokenRegistrationInteractorProvider =
        new Factory<SoftTokenRegistrationInteractor>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public SoftTokenRegistrationInteractor get() {
            // Note the getter is getRegistrationInteractor; a null result throws on first use.
            SoftTokenRegistrationInteractor provided = appComponent.getRegistrationInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.identityProvider =
        new Factory<IdentityStore>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public IdentityStore get() {
            IdentityStore provided = appComponent.getIdentityStore();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService provided = appComponent.getExecutorService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Provides the CrashReporter through getCrashReporter, with the same null guard as the other
    // forwarding factories.
    this.securityProvider =
        new Factory<CrashReporter>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public CrashReporter get() {
            CrashReporter provided = appComponent.getCrashReporter();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.pinManglerProvider =
        new Factory<PinMangler>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public PinMangler get() {
            PinMangler provided = appComponent.getPinMangler();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Base presenter injector first, then six providers in
    // ActivationPresenterMembersInjector.create's order. Every one of them must already be
    // assigned above.
    this.pinViewModelProvider =
        ActivationPresenterMembersInjector.create(
            pinPresenterProvider,
            sessionProvider,
            softTokenRegistrationInteractorProvider,
            identityProvider,
            executorServiceProvider,
            securityProvider,
            pinManglerProvider);

    // The first get runs ActivationPresenterFactory with the injector above, and later gets return
    // that presenter. So two inject calls on one component share it, while a new component makes
    // another.
    this.pinViewModelBindingProvider =
        dagger.internal.ScopedProvider.create(ActivationPresenterFactory.create(pinViewModelProvider));

    // Used twice: by the base activity injector and again by PinConfirmationActivity's own
    // injector.
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager provided = appComponent.getAccessibilityManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.deviceUtilProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer provided = appComponent.getAccessibilityAnnouncer();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.preferencesProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper provided = appComponent.getKeyboardHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // noOp skips injection for BaseActivity's supertype. sessionProvider here is the same instance
    // the presenter injector received.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            pinViewModelBindingProvider,
            accessibilityManagerProvider,
            deviceUtilProvider,
            sessionProvider,
            preferencesProvider,
            PageTrackerProvider.instance());

    // Receives the finished base activity injector plus the accessibility manager provider, so it
    // must be created last.
    this.pinMembersInjector =
        PinConfirmationActivity_MembersInjector.create(
            baseActivityMembersInjector, accessibilityManagerProvider);
  }

  /**
   * All provider gets run during this call, so any null from AppComponent throws here.
   */
  @Override
  public void inject(PinConfirmationActivity pinConfirmationActivity) {
    pinMembersInjector.injectMembers(pinConfirmationActivity);
  }

  /**
   * Holds the module and app component until build. Setters chain and overwrite any earlier value.
   */
  public static final class PinConfirmationComponentBuilder {
    private TokenPresenterDeps pinConfirmationModule;

    private AppComponent applicationComponent;

    private PinConfirmationComponentBuilder() {}

    /**
     * The module is checked first, so calling build on an empty builder reports
     * pinConfirmationModule. Each call yields a separate component with its own scoped presenter.
     */
    public PinConfirmationComponent build() {
      if (pinConfirmationModule == null) {
        throw new IllegalStateException("pinConfirmationModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerPinConfirmationComponent(this);
    }

    /**
     * Fails fast with NullPointerException on null, rather than deferring to build's
     * IllegalStateException.
     */
    public PinConfirmationComponentBuilder tokenPresenterDeps(
        TokenPresenterDeps pinConfirmationModule) {
      if (pinConfirmationModule == null) {
        throw new NullPointerException("pinConfirmationModule");
      }
      this.pinConfirmationModule = pinConfirmationModule;
      return this;
    }

    /**
     * Only stores the AppComponent that the forwarding factories read; it is unrelated to the
     * component's private initialize.
     */
    public PinConfirmationComponentBuilder initialize(
        AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
