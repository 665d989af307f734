/*
 * Builds the object graph for ChangePinConfirmationActivity and injects it on demand. Shared
 * services come from AppComponent through small Factory adapters, which call the component on
 * every get() and reject null. The view and navigator come from the DeactivateInfoHolder module.
 * initialize assembles a chain of Dagger members injectors: BasePresenter to ConfiguredPresenter
 * to ChangePinPresenter for the presenter, and BaseActivity to BaseSessionActivity for the screen,
 * each assigned before the next one needs it. The Builder must receive both the module and the
 * AppComponent before build(), and the view, navigator and presenter sit in ScopedProvider, so one
 * component instance reuses those three objects across every inject call.
 */
package au.com.norrafen.connect.settings.injection;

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
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.module.DeactivateInfoHolder;
import au.com.norrafen.connect.settings.module.DeactivateInfoPresenterFactory;
import au.com.norrafen.connect.settings.module.DeactivateInfoViewModelFactory;
import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter;
import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter_Factory;
import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter_MembersInjector;
import au.com.norrafen.connect.settings.presentation.view.ChangePinConfirmationActivity;

import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ChangePinConfirmationComponentImpl implements ChangePinConfirmationActivityInjector {
  /**
   * Like the other AppComponent-backed fields below, this holds no cached value: each get() asks
   * the component again.
   */
  private Provider<MemoryTrimState> applicationProvider;

  private Provider<InitialisationManager> initialisationProvider;

  private Provider<SessionManager> settingsProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  /**
   * Scoped to this component, so the module is asked for the view at most once and later get()
   * calls return that same object.
   */
  private Provider<ChangePinPresenter.View2> viewProvider;

  private Provider<ChangePinPresenter.Navigator> navigatorProvider;

  private MembersInjector<BasePresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator>>
      basePresenterInjector;

  private MembersInjector<ConfiguredPresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator>>
      configuredPresenterInjector;

  /**
   * Not a separate injector: initialize points it at configuredPresenterInjector, so injecting
   * through this field performs exactly the ConfiguredPresenter injections.
   */
  private MembersInjector<au.com.norrafen.connect.help.presentation.presenter.BasePresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator>>
      helpPresenterInjector;

  private Provider<SoftTokenInteractor> softTokenInteractorProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<PinMangler> pinManglerProvider;

  private MembersInjector<ChangePinPresenter> changePinPresenterInjector;

  /**
   * Holds at most one ChangePinPresenter per component, built by ChangePinPresenter_Factory from
   * changePinPresenterInjector.
   */
  private Provider<ChangePinPresenter> changePinPresenterProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> utilProvider;

  private Provider<AndroidResources> androidResourcesProvider;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  private MembersInjector<BaseActivity<ChangePinPresenter>> baseActivityInjector;

  private MembersInjector<BaseSessionActivity<ChangePinPresenter>>
      baseSessionActivityInjector;

  private MembersInjector<BaseHelpActivity<ChangePinPresenter>> baseHelpActivityInjector;

  /**
   * Outermost injector used by inject(); it is the last field initialize assigns because it wraps
   * all the activity layers beneath it.
   */
  private MembersInjector<ChangePinConfirmationActivity> activityInjector;

  /**
   * Only Builder.build() calls this, after checking both inputs, so the assert adds a check only
   * when the JVM runs with assertions enabled.
   */
  private ChangePinConfirmationComponentImpl(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Java passes a field's current value into each create
   * call, so every provider or injector must be assigned above its first use; for example, moving
   * the errorEventPublisherProvider line below basePresenterInjector would hand that injector
   * null.
   */
  @SuppressWarnings("unchecked") // generated code
  private void initialize(final Builder builder) {  
    // Adapter pattern repeated for each AppComponent dependency: the component reference is
    // captured once, get() forwards to a provide method, and that method calls the matching
    // AppComponent getter and turns a null result into a NullPointerException at injection time
    // instead of leaving a null field.
    this.applicationProvider =
        new Factory<MemoryTrimState>() {
          // Read from the builder when this adapter is created; build() has already guaranteed it
          // is non-null.
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            return provideMemoryTrimState();
          }

          public MemoryTrimState provideMemoryTrimState() {
            MemoryTrimState provided = component.getMemoryTrimState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.initialisationProvider =
        new Factory<InitialisationManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public InitialisationManager get() {
            return provideInitialisationManager();
          }

          public InitialisationManager provideInitialisationManager() {
            InitialisationManager provided = component.getInitialisationManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.settingsProvider =
        new Factory<SessionManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public SessionManager get() {
            return provideSessionManager();
          }

          public SessionManager provideSessionManager() {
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
            return provideConfiguration();
          }

          public Configuration provideConfiguration() {
            Configuration provided = component.getConfiguration();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.busProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            return provideEventBus();
          }

          public com.squareup.otto.Bus provideEventBus() {
            com.squareup.otto.Bus provided = component.getBus();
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
            return provideExecutor();
          }

          public Executor provideExecutor() {
            Executor provided = component.getExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Combines the bus and executor providers, so both must be assigned above this line.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);
    // The view comes from DeactivateInfoPresenterFactory over the module; wrapping it in
    // ScopedProvider keeps one view per component.
    this.viewProvider =
        ScopedProvider.create(
            DeactivateInfoPresenterFactory.create(
                builder.changePinConfirmationModule));
    // Scoped the same way as the view and built from the same module instance through
    // DeactivateInfoViewModelFactory.
    this.navigatorProvider =
        ScopedProvider.create(
            DeactivateInfoViewModelFactory.create(
                builder.changePinConfirmationModule));
    // Every provider passed here is already assigned; the view and navigator are the scoped ones,
    // so every presenter injected through this chain shares them.
    this.basePresenterInjector =
        BasePresenterMembersInjector.create(
            initialisationProvider,
            settingsProvider,
            configurationProvider,
            errorEventPublisherProvider,
            viewProvider,
            navigatorProvider);
    // Takes basePresenterInjector as its supertype injector, so this one covers the BasePresenter
    // layer too, and it receives settingsProvider and configurationProvider a second time for its
    // own members.
    this.configuredPresenterInjector =
        ConfiguredPresenterMembersInjector.create(
            basePresenterInjector, settingsProvider, configurationProvider);
    // delegatingTo reuses configuredPresenterInjector under the help-package BasePresenter type;
    // that layer injects nothing more.
    this.helpPresenterInjector =
        MembersInjectors.delegatingTo(configuredPresenterInjector);
    // From here on, the adapters supply what only ChangePinPresenter needs beyond its base
    // classes.
    this.softTokenInteractorProvider =
        new Factory<SoftTokenInteractor>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public SoftTokenInteractor get() {
            return provideSoftTokenInteractor();
          }

          public SoftTokenInteractor provideSoftTokenInteractor() {
            SoftTokenInteractor provided = component.getSoftTokenInteractor();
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
            return provideExecutorService();
          }

          public ExecutorService provideExecutorService() {
            ExecutorService provided = component.getExecutorService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.pinManglerProvider =
        new Factory<PinMangler>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public PinMangler get() {
            return providePinMangler();
          }

          public PinMangler providePinMangler() {
            PinMangler provided = component.getPinMangler();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Adds the soft token interactor, executor service and PIN mangler on top of the help-layer
    // chain, so one injectMembers call fills the whole ChangePinPresenter hierarchy.
    this.changePinPresenterInjector =
        ChangePinPresenter_MembersInjector.create(
            helpPresenterInjector, softTokenInteractorProvider, executorServiceProvider, pinManglerProvider);
    // ScopedProvider caches the first presenter built, so two inject calls on one component
    // receive the same ChangePinPresenter instance.
    this.changePinPresenterProvider =
        ScopedProvider.create(ChangePinPresenter_Factory.create(changePinPresenterInjector));
    // These four adapters feed only the activity-side injectors below, not the presenter chain.
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityManager get() {
            return provideAccessibilityManager();
          }

          public AccessibilityManager provideAccessibilityManager() {
            AccessibilityManager provided = component.getAccessibilityManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.utilProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            return provideAccessibilityAnnouncer();
          }

          public AccessibilityAnnouncer provideAccessibilityAnnouncer() {
            AccessibilityAnnouncer provided = component.getAccessibilityAnnouncer();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.androidResourcesProvider =
        new Factory<AndroidResources>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public AndroidResources get() {
            return provideAndroidResources();
          }

          public AndroidResources provideAndroidResources() {
            AndroidResources provided = component.getAndroidResources();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.keyboardHelperProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent component = builder.connectApplicationComponent;

          @Override
          public KeyboardHelper get() {
            return provideKeyboardHelper();
          }

          public KeyboardHelper provideKeyboardHelper() {
            KeyboardHelper provided = component.getKeyboardHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // MembersInjectors.noOp() is the supertype injector, so nothing above BaseActivity is
    // injected. The presenter slot gets the scoped ChangePinPresenter provider, and the page
    // tracker comes from a shared instance rather than from AppComponent.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            changePinPresenterProvider,
            accessibilityManagerProvider,
            utilProvider,
            androidResourcesProvider,
            keyboardHelperProvider,
            PageTrackerProvider.instance());
    // Wraps baseActivityInjector and adds settingsProvider, the same SessionManager adapter the
    // presenter chain uses.
    this.baseSessionActivityInjector =
        BaseSessionActivityMembersInjector.create(baseActivityInjector, settingsProvider);
    // Neither BaseHelpActivity nor ChangePinConfirmationActivity adds injected members here. Both
    // levels delegate straight down, so injecting the activity runs only the BaseSessionActivity
    // and BaseActivity injections.
    this.baseHelpActivityInjector =
        MembersInjectors.delegatingTo(baseSessionActivityInjector);
    this.activityInjector = MembersInjectors.delegatingTo(baseHelpActivityInjector);
  }

  /**
   * Fills the activity's fields through the full chain. It can be called more than once, and the
   * scoped presenter, view and navigator stay the same across calls.
   */
  @Override
  public void inject(ChangePinConfirmationActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once, and build() rejects any
   * input never set.
   */
  public static final class Builder {
    private DeactivateInfoHolder changePinConfirmationModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Checks run in field order, so a builder given only appComponent(c) fails with
     * "changePinConfirmationModule must be set" and never reaches the second check.
     */
    public ChangePinConfirmationActivityInjector build() {
      if (changePinConfirmationModule == null) {
        throw new IllegalStateException("changePinConfirmationModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new ChangePinConfirmationComponentImpl(this);
    }

    /**
     * A second call replaces the earlier module; returning this allows chaining with appComponent.
     */
    public Builder module(DeactivateInfoHolder changePinConfirmationModule) {
      if (changePinConfirmationModule == null) {
        throw new NullPointerException("changePinConfirmationModule");
      }
      this.changePinConfirmationModule = changePinConfirmationModule;
      return this;
    }

    /**
     * Same rules as module(): null throws a NullPointerException naming the parameter, and a
     * repeat call overwrites the stored value.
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
