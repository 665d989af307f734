/*
 * Wires the dependencies of the activation code screen. initialize builds a graph of providers
 * once per component, and most of them forward to getters on the application component and throw
 * if a getter returns null. These feed a members injector for the SMS presenter, whose view,
 * navigator and presenter are scoped to this component, and then a members injector for the
 * activity. inject runs that activity injector, and the Builder must get both the SmsPresenterDeps
 * module and the AppComponent before build, or build throws.
 */
package au.com.norrafen.connect.registration.injection;

import android.view.accessibility.AccessibilityManager;

import dagger.internal.ScopedProvider;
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
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.registration.di.module.SmsNavigatorFactory;
import au.com.norrafen.connect.registration.di.module.SmsPresenterDeps;
import au.com.norrafen.connect.registration.di.module.SmsViewFactory;
import au.com.norrafen.connect.registration.presentation.presenter.SmsCodePresenter;
import au.com.norrafen.connect.registration.presentation.presenter.SmsPresenterFactory;
import au.com.norrafen.connect.registration.presentation.view.ActivationCodeActivity;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;

@SuppressWarnings("unchecked")
public final class DaggerActivationCodeComponent implements ActivationCodeComponent {
  /**
   * Supplies the MemoryTrimState from the application component; it is passed only to the activity
   * injector.
   */
  private Provider<MemoryTrimState> applicationProvider;

  private Provider<InitialisationManager> initialisationProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<Bus> eventBusProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> utilProvider;

  /**
   * Supplies the SmsView rather than a factory, and is scoped so one view is reused within this
   * component.
   */
  private Provider<SmsCodePresenter.SmsView> presenterFactoryProvider;

  /**
   * Supplies the SmsNavigator and is scoped the same way as the view.
   */
  private Provider<SmsCodePresenter.SmsNavigator> repositoryProvider;

  /**
   * Fills the BasePresenter fields of the SMS presenter from the six providers given below.
   */
  private MembersInjector<BasePresenter<SmsCodePresenter.SmsView, SmsCodePresenter.SmsNavigator>>
      presenterFactory;

  private MembersInjector<SmsCodePresenter> presenterFactoryDelegate;

  private Provider<SmsCodePresenter> presenterProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> deviceUtilProvider;

  private Provider<AndroidResources> preferencesProvider;

  private Provider<KeyboardHelper> deviceInfoProvider;

  private MembersInjector<BaseActivity<SmsCodePresenter>> baseActivityMembersInjector;

  private MembersInjector<ActivationCodeActivity> activityInjector;

  /**
   * Private so instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerActivationCodeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call takes the provider fields as they are at that moment, so a
   * provider must be assigned before anything that uses it. For example, moving the
   * ErrorEventPublisher line above eventBusProvider would pass it null.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider =
        new Factory<MemoryTrimState>() {
          // Read when the factory is built, so later builder changes have no effect; get asks the
          // component on every call and keeps nothing.
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = component.getMemoryTrimState();
            if (provided == null) {
              // A null from the application component fails here when first requested, not later
              // inside the code that uses it.
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.initialisationProvider =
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
    this.sessionManagerProvider =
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
    this.configurationProvider =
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
    // The value for eventBusProvider comes from getBus(). The ErrorEventPublisher below
    // depends on it.
    this.eventBusProvider =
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
    this.executorProvider =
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
    // Not wrapped in ScopedProvider, unlike the view, navigator and presenter providers below.
    this.utilProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // ScopedProvider keeps the first value it gets, so all later requests within this component
    // receive that same view.
    this.presenterFactoryProvider =
        ScopedProvider.create(SmsViewFactory.create(builder.activationCodeModule));
    this.repositoryProvider =
        ScopedProvider.create(SmsNavigatorFactory.create(builder.activationCodeModule));
    this.presenterFactory =
        BasePresenterMembersInjector.create(
            initialisationProvider,
            sessionManagerProvider,
            configurationProvider,
            utilProvider,
            presenterFactoryProvider,
            repositoryProvider);
    // The delegating wrapper passes presenter injection through to the BasePresenter injector.
    this.presenterFactoryDelegate = MembersInjectors.delegatingTo(presenterFactory);
    // Scoped, so repeated gets within this component return the first presenter built.
    this.presenterProvider = ScopedProvider.create(SmsPresenterFactory.create(presenterFactoryDelegate));
    this.accessibilityManagerProvider =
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
    this.deviceUtilProvider =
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
    this.preferencesProvider =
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
    this.deviceInfoProvider =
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
    // noOp means no members above BaseActivity are injected; the arguments must stay in the order
    // that BaseActivityMembersInjector.create expects.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            presenterProvider,
            accessibilityManagerProvider,
            deviceUtilProvider,
            preferencesProvider,
            deviceInfoProvider,
            PageTrackerProvider.instance());
    // The activity injector only delegates to the BaseActivity one, so the fields set are the
    // BaseActivity fields.
    this.activityInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
  }

  @Override
  public void inject(ActivationCodeActivity activity) {
    // Each call sets the activity's fields, and the scoped presenter is the same one for every
    // activity injected by this component.
    activityInjector.injectMembers(activity);
  }

  /**
   * Collects both inputs; each setter rejects null at once and returns the builder so calls can be
   * chained.
   */
  public static final class Builder {
    private SmsPresenterDeps activationCodeModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Missing inputs are caught here, since the setters only guard against null arguments. For
     * example, building with only initialize called throws "activationCodeModule must be set".
     */
    public ActivationCodeComponent build() {
      if (activationCodeModule == null) {
        throw new IllegalStateException("activationCodeModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerActivationCodeComponent(this);
    }

    public Builder smsPresenterDeps(SmsPresenterDeps activationCodeModule) {
      if (activationCodeModule == null) {
        throw new NullPointerException("activationCodeModule");
      }
      this.activationCodeModule = activationCodeModule;
      return this;
    }

    /**
     * This only stores the application component; the provider graph is built later by the
     * component constructor.
     */
    public Builder initialize(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
