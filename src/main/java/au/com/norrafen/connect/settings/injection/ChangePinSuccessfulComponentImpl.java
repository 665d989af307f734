/*
 * Builds the object graph for ChangePinSuccessfulActivity and injects it on demand. As in the
 * confirmation component, AppComponent services arrive through Factory adapters that re-query the
 * component on each get() and throw on null, and initialize assigns fields in dependency order.
 * Here the view and router come from a PresentationProviders module through
 * SecuritySettingsFactory and SecurityManagerFactory, and the presenter is a HelpPresenter
 * injected through the ConfiguredPresenter chain with nothing added on top. The view and router
 * are scoped, but the presenter provider is not, so this component holds no single presenter, and
 * the activity chain ends at BaseSessionActivity.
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
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.common.injection.SecurityManagerFactory;
import au.com.norrafen.connect.common.injection.SecuritySettingsFactory;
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
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenterFactory;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.presentation.view.ChangePinSuccessfulActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ChangePinSuccessfulComponentImpl
    implements ChangePinSuccessfulActivityInjector {
  private Provider<MemoryTrimState> applicationProvider;

  private Provider<InitialisationManager> initialisationProvider;

  private Provider<SessionManager> settingsProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<ConfiguredPresenter.View2> viewProvider;

  private Provider<ConfiguredPresenter.Router> routerProvider;

  private MembersInjector<BasePresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router>>
      basePresenterInjector;

  private MembersInjector<ConfiguredPresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router>>
      configuredPresenterInjector;

  /**
   * Ends up as the same object as configuredPresenterInjector, reused under the HelpPresenter
   * type.
   */
  private MembersInjector<HelpPresenter>
      helpPresenterInjector;

  private Provider<HelpPresenter>
      helpPresenterProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> utilProvider;

  private Provider<AndroidResources> androidResourcesProvider;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  private MembersInjector<BaseActivity<HelpPresenter>>
      baseActivityInjector;

  private MembersInjector<BaseSessionActivity<HelpPresenter>>
      baseSessionActivityInjector;

  /**
   * Top of the activity chain; unlike the confirmation component, there is no BaseHelpActivity
   * layer between it and baseSessionActivityInjector.
   */
  private MembersInjector<ChangePinSuccessfulActivity> activityInjector;

  /**
   * Reached only through Builder.build(), which has already checked both inputs; the assert only
   * runs with JVM assertions on.
   */
  private ChangePinSuccessfulComponentImpl(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call takes the current value of the fields passed to it, so moving a line above
   * the assignments it reads would pass null into that provider or injector.
   */
  @SuppressWarnings("unchecked") // generated code
  private void initialize(final Builder builder) {  
    // Each adapter keeps the AppComponent it was created with and asks it for a value on every
    // get(), failing fast with a NullPointerException if the component returns null.
    this.applicationProvider =
        new Factory<MemoryTrimState>() {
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
    // Needs busProvider and executorProvider, both assigned just above.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(busProvider, executorProvider);
    // View and router both come from the same PresentationProviders module; ScopedProvider creates
    // each at most once per component.
    this.viewProvider =
        ScopedProvider.create(SecuritySettingsFactory.create(builder.baseAuthenticatedModule));
    this.routerProvider =
        ScopedProvider.create(SecurityManagerFactory.create(builder.baseAuthenticatedModule));
    // Base presenter layer for ConfiguredPresenter's View2 and Router types; the view and router
    // given here are the scoped ones, so each presenter this chain injects shares them.
    this.basePresenterInjector =
        BasePresenterMembersInjector.create(
            initialisationProvider,
            settingsProvider,
            configurationProvider,
            errorEventPublisherProvider,
            viewProvider,
            routerProvider);
    // Chains onto basePresenterInjector, so it covers the BasePresenter members too, and again
    // receives settingsProvider and configurationProvider.
    this.configuredPresenterInjector =
        ConfiguredPresenterMembersInjector.create(
            basePresenterInjector, settingsProvider, configurationProvider);
    // delegatingTo adds no injections, so HelpPresenter gets exactly the ConfiguredPresenter
    // members.
    this.helpPresenterInjector =
        MembersInjectors.delegatingTo(configuredPresenterInjector);
    // Left without ScopedProvider, unlike the view and router, so this component does not force
    // two get() calls to yield the same HelpPresenter.
    this.helpPresenterProvider =
        HelpPresenterFactory.create(helpPresenterInjector);
    // Activity-side dependencies; none of these reach the presenter chain.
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
    // noOp() means nothing above BaseActivity is injected; the presenter slot receives
    // helpPresenterProvider, so each injection pulls a presenter from the unscoped factory.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            applicationProvider,
            helpPresenterProvider,
            accessibilityManagerProvider,
            utilProvider,
            androidResourcesProvider,
            keyboardHelperProvider,
            PageTrackerProvider.instance());
    // Adds settingsProvider on top of the BaseActivity layer.
    this.baseSessionActivityInjector =
        BaseSessionActivityMembersInjector.create(baseActivityInjector, settingsProvider);
    // The concrete activity adds nothing of its own, so inject() runs only the BaseSessionActivity
    // and BaseActivity injections.
    this.activityInjector =
        MembersInjectors.delegatingTo(baseSessionActivityInjector);
  }

  /**
   * Whether repeated calls share a presenter depends on HelpPresenterFactory, since this component
   * does not cache it; the view and router are shared.
   */
  @Override
  public void inject(ChangePinSuccessfulActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Requires a PresentationProviders module and an AppComponent; setters reject null immediately,
   * and build() rejects anything left unset.
   */
  public static final class Builder {
    private PresentationProviders baseAuthenticatedModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * The module is checked first, so builder().appComponent(c).build() fails with
     * "baseAuthenticatedModule must be set".
     */
    public ChangePinSuccessfulActivityInjector build() {
      if (baseAuthenticatedModule == null) {
        throw new IllegalStateException("baseAuthenticatedModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new ChangePinSuccessfulComponentImpl(this);
    }

    /**
     * A repeat call overwrites the previous module; it returns this for chaining.
     */
    public Builder module(PresentationProviders baseAuthenticatedModule) {
      if (baseAuthenticatedModule == null) {
        throw new NullPointerException("baseAuthenticatedModule");
      }
      this.baseAuthenticatedModule = baseAuthenticatedModule;
      return this;
    }

    /**
     * Same contract as module(): null throws a NullPointerException naming the argument, and a
     * later call replaces the stored component.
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
