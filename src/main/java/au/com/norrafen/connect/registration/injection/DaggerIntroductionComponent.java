/*
 * Builds the object graph that fills an IntroductionActivity's injected fields. Shared services
 * come from an AppComponent, and the screen's QrView and QrNavigator come from a QrPresenterDeps
 * module. The nested builder collects both inputs and refuses to build until each is set. The
 * private initialize step then assigns providers in dependency order, so each injector is created
 * only after the providers it consumes exist. Presenter, view and navigator are each created once
 * per component instance and reused for every later injection through it.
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
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.registration.di.module.QrNavigatorFactory;
import au.com.norrafen.connect.registration.di.module.QrPresenterDeps;
import au.com.norrafen.connect.registration.di.module.QrViewFactory;
import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter;
import au.com.norrafen.connect.registration.presentation.presenter.QrPresenterFactory;
import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter_MembersInjector;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

// Wires the introduction screen's dependencies from the application component.
public final class DaggerIntroductionComponent implements IntroductionComponent {
  /**
   * Holds the AppComponent's MemoryTrimState. Like every provider field here, it is assigned once
   * in initialize and read only after that, and it feeds only the base activity injector.
   */
  private Provider<MemoryTrimState> applicationProvider;

  /**
   * Yields the InitialisationManager, which is consumed by the BasePresenter injector and not by
   * the activity.
   */
  private Provider<InitialisationManager> initialisationProvider;

  /**
   * Yields the SessionManager from AppComponent, again only for the BasePresenter injector.
   */
  private Provider<SessionManager> userProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  /**
   * Unlike most fields here, this ErrorEventPublisher is not fetched from AppComponent.
   * ErrorEventPublisherFactory builds it from the bus and executor providers.
   */
  private Provider<ErrorEventPublisher> schedulerProvider;

  /**
   * Scoped: the QrView comes from the QrPresenterDeps module on first request, and the same object
   * is returned for the rest of this component's life.
   */
  private Provider<QrPresenter.QrView> introductionStateProvider;

  /**
   * Scoped like the view provider, so presenters injected through this component always receive
   * one QrNavigator.
   */
  private Provider<QrPresenter.QrNavigator> introductionActionProvider;

  /**
   * Fills the fields declared in BasePresenter for the QrView and QrNavigator pairing. It is not a
   * Provider and only injects into a presenter that already exists.
   */
  private MembersInjector<BasePresenter<QrPresenter.QrView, QrPresenter.QrNavigator>>
      introductionPresenterProvider;

  private Provider<SoftTokenInteractor> softTokenInteractorProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<FeatureToggles> featureTogglesProvider;

  /**
   * Fills QrPresenter's fields, including the base-class ones through the injector above.
   */
  private MembersInjector<QrPresenter> introductionViewModelProvider;

  /**
   * The single QrPresenter for this component. It is the provider the activity injector calls, so
   * every IntroductionActivity injected by this component shares one presenter.
   */
  private Provider<QrPresenter> introductionViewModelBindingProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> deviceUtilProvider;

  /**
   * Yields AndroidResources from AppComponent and is read only by the base activity injector in
   * this graph.
   */
  private Provider<AndroidResources> sessionProvider;

  private Provider<KeyboardHelper> preferencesProvider;

  /**
   * Fills the BaseActivity fields typed to QrPresenter, taking the presenter from the scoped
   * provider.
   */
  private MembersInjector<BaseActivity<QrPresenter>> baseActivityMembersInjector;

  /**
   * IntroductionActivity's injection is exactly the base activity injection, so this injector only
   * delegates.
   */
  private MembersInjector<IntroductionActivity> introductionMembersInjector;

  /**
   * Reachable only through IntroductionComponentBuilder.build, which has already rejected a
   * missing module or app component.
   */
  private DaggerIntroductionComponent(IntroductionComponentBuilder builder) {
    // Java assertions run only when enabled at launch, so this check is normally skipped. build()
    // always passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers chain qrPresenterDeps and initialize, then build. For example,
   * builder().initialize(app).build() without qrPresenterDeps throws IllegalStateException naming
   * introductionModule.
   */
  public static IntroductionComponentBuilder builder() {
    return new IntroductionComponentBuilder();
  }

  /**
   * Order matters here: each create call reads the current value of the provider fields passed to
   * it. A field used before its assignment would hand null to that injector or factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final IntroductionComponentBuilder builder) {

    this.applicationProvider =
        new Factory<MemoryTrimState>() {
          // Captures the builder's AppComponent when this factory is created, so a later setter
          // call on the builder does not change this component.
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public MemoryTrimState get() {
            // Asks AppComponent on every get, with no caching here. Whether repeated calls return
            // one object depends on how AppComponent provides it.
            MemoryTrimState provided = appComponent.getMemoryTrimState();
            // A null from AppComponent fails here, during injection, not when the component is
            // built.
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

    // Needs both the bus and executor providers assigned above; otherwise the factory would
    // receive null.
    this.schedulerProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);

    // Wrapping the module's view factory means the module is asked for the QrView only once per
    // component.
    this.introductionStateProvider =
        dagger.internal.ScopedProvider.create(QrViewFactory.create(builder.introductionModule));

    this.introductionActionProvider =
        dagger.internal.ScopedProvider.create(QrNavigatorFactory.create(builder.introductionModule));

    // Arguments follow the parameter order of BasePresenterMembersInjector.create. Because view
    // and navigator are scoped, every presenter injected here receives the same pair.
    this.introductionPresenterProvider =
        BasePresenterMembersInjector.create(
            initialisationProvider,
            userProvider,
            configurationProvider,
            schedulerProvider,
            introductionStateProvider,
            introductionActionProvider);

    // The soft token interactor, executor service and feature toggles feed only the QrPresenter
    // injector below.
    this.softTokenInteractorProvider =
        new Factory<SoftTokenInteractor>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public SoftTokenInteractor get() {
            SoftTokenInteractor provided = appComponent.getSoftTokenInteractor();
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

    this.featureTogglesProvider =
        new Factory<FeatureToggles>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public FeatureToggles get() {
            FeatureToggles provided = appComponent.getFeatureToggles();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Takes the BasePresenter injector as its first argument so the base-class fields are filled
    // too, then the three QrPresenter-specific providers.
    this.introductionViewModelProvider =
        QrPresenter_MembersInjector.create(
            introductionPresenterProvider,
            softTokenInteractorProvider,
            executorServiceProvider,
            featureTogglesProvider);

    // The first get runs QrPresenterFactory, which is handed the members injector above, and later
    // calls return that same presenter. Two inject calls on one component therefore share a
    // presenter, while a second component builds its own.
    this.introductionViewModelBindingProvider =
        dagger.internal.ScopedProvider.create(QrPresenterFactory.create(introductionViewModelProvider));

    // The accessibility manager, announcer, resources and keyboard helper are assigned late
    // because only the base activity injector below needs them.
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

    // noOp means nothing is injected for BaseActivity's own supertype. The other arguments follow
    // BaseActivityMembersInjector.create's order and end with the shared PageTrackerProvider
    // instance.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            introductionViewModelBindingProvider,
            accessibilityManagerProvider,
            deviceUtilProvider,
            sessionProvider,
            preferencesProvider,
            PageTrackerProvider.instance());

    // Built last because it wraps the fully assembled base activity injector.
    this.introductionMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
  }

  /**
   * Provider get calls happen now, so a null from any AppComponent getter surfaces here as a
   * NullPointerException.
   */
  @Override
  public void inject(IntroductionActivity introductionActivity) {
    introductionMembersInjector.injectMembers(introductionActivity);
  }

  /**
   * Collects the two required inputs. Each setter returns this for chaining, and a repeated call
   * replaces the earlier value.
   */
  public static final class IntroductionComponentBuilder {
    private QrPresenterDeps introductionModule;

    private AppComponent applicationComponent;

    private IntroductionComponentBuilder() {}

    /**
     * Checks the module before the app component, so with neither set the error names
     * introductionModule. Each call makes a new component with its own scoped presenter, view and
     * navigator.
     */
    public IntroductionComponent build() {
      if (introductionModule == null) {
        throw new IllegalStateException("introductionModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerIntroductionComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, which is distinct from the
     * IllegalStateException build throws for a value never set.
     */
    public IntroductionComponentBuilder qrPresenterDeps(
        QrPresenterDeps introductionModule) {
      if (introductionModule == null) {
        throw new NullPointerException("introductionModule");
      }
      this.introductionModule = introductionModule;
      return this;
    }

    /**
     * Shares a name with the component's private initialize but only stores the AppComponent that
     * every forwarding factory reads.
     */
    public IntroductionComponentBuilder initialize(
        AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
