/*
 * Builds the object graph for the OTP PIN entry screen and injects it into OtpPinEntryActivity
 * with Dagger. The Builder collects a PinDependencies module and an AppComponent, and build
 * refuses to continue unless both are set. The constructor then runs initialize once, which chains
 * the providers in dependency order. App-wide services are fetched from the AppComponent on each
 * request, while the view, navigator and presenter are cached per component instance.
 * injectOtpPinEntryActivity fills the activity through the BaseActivity injector, which hands it
 * the scoped presenter; the presenter's own base fields come from the BasePresenter injector.
 */
package au.com.norrafen.connect.identity.di;

import dagger.internal.ScopedProvider;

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
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter;
import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter.OtpVerificationNavigator;
import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter.OtpVerificationView;
import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenterFactory;
import au.com.norrafen.connect.identity.presentation.view.OtpPinEntryActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each component instance owns its own scoped view, navigator and presenter. Two components built
 * from one Builder therefore give two separate presenters, while activities injected by the same
 * component share one.
 */
public final class OtpPinEntryComponent implements OtpPinEntryActivityInjector {
  private Provider<SessionManager> sessionManagerProvider;

  private Provider<InitialisationManager> initialisationManagerProvider;

  private Provider<OtpVerificationView> otpVerificationViewProvider;

  private Provider<OtpVerificationNavigator> otpVerificationNavigatorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<Configuration> configurationProvider;

  /**
   * Sets the fields declared on BasePresenter. The presenter's own injector delegates straight to
   * this one, so these six providers are everything the presenter receives by member injection.
   */
  private MembersInjector<BasePresenter<OtpVerificationView, OtpVerificationNavigator>>
      basePresenterMembersInjector;

  private MembersInjector<OtpVerificationPresenter> otpVerificationPresenterMembersInjector;

  private Provider<FeatureToggles> featureTogglesProvider;

  /**
   * This is a scoped provider. The first get constructs the presenter and every later get returns
   * that same object, so the BaseActivity injector always hands out one presenter per component.
   */
  private Provider<OtpVerificationPresenter> otpVerificationPresenter;

  private Provider<AccessibilityManager> provideAccessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> provideAccessibilityAnnouncerProvider;

  private Provider<AndroidResources> provideAndroidResourcesProvider;

  private Provider<Bus> provideEventBusProvider;

  private Provider<Executor> provideExecutorProvider;

  private Provider<MemoryTrimState> provideMemoryTrimStateProvider;

  private Provider<KeyboardHelper> provideKeyboardHelperProvider;

  private MembersInjector<BaseActivity<OtpVerificationPresenter>> baseActivityMembersInjector;

  private MembersInjector<OtpPinEntryActivity> otpPinEntryActivityMembersInjector;

  private OtpPinEntryComponent(Builder builder) {
    // This check runs only when the JVM has assertions enabled. The constructor is private and is
    // called only from Builder.build, so the builder passed in is never null there.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Wires the providers taken from the application component and the screen module.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each adapter of this shape copies the AppComponent into a final field when initialize runs,
    // then calls the matching getter on every get without caching. The object's lifetime is
    // therefore whatever the AppComponent decides. A null from the getter throws
    // NullPointerException only when injection asks for it, not at build time.
    this.provideMemoryTrimStateProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = appComponent.getMemoryTrimState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.initialisationManagerProvider =
        new Factory<InitialisationManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.sessionManagerProvider =
        new Factory<SessionManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.provideEventBusProvider =
        new Factory<Bus>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public Bus get() {
            Bus provided = appComponent.getBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.provideExecutorProvider =
        new Factory<Executor>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    // The error publisher is built from the bus and executor providers, so it has to stay below
    // their assignments. Java passes the current field values, and moving this line up would hand
    // create two null providers.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(provideEventBusProvider, provideExecutorProvider);

    // The view comes from the module's Primary factory and the navigator from its Secondary
    // factory. Because both are wrapped in ScopedProvider, each module method runs at most once
    // per component, and every consumer sees the same view and navigator.
    this.otpVerificationViewProvider =
        ScopedProvider.create(
            PinDependenciesPrimaryFactory.create(builder.otpPinEntryModule));

    this.otpVerificationNavigatorProvider =
        ScopedProvider.create(
            PinDependenciesSecondaryFactory.create(builder.otpPinEntryModule));

    // Every provider passed here is assigned above, so none of them is null. Argument order
    // follows the create signature.
    this.basePresenterMembersInjector =
        BasePresenterMembersInjector.create(
            initialisationManagerProvider,
            sessionManagerProvider,
            configurationProvider,
            errorEventPublisherProvider,
            otpVerificationViewProvider,
            otpVerificationNavigatorProvider);

    // delegatingTo reuses the base injector unchanged. Injecting an OtpVerificationPresenter
    // therefore fills only its BasePresenter fields.
    this.otpVerificationPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector);

    this.featureTogglesProvider =
        new Factory<FeatureToggles>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    // The factory receives the presenter members injector and the feature toggle provider. Because
    // it is wrapped in ScopedProvider, the first get is the only construction.
    this.otpVerificationPresenter =
        ScopedProvider.create(
            OtpVerificationPresenterFactory.create(
                otpVerificationPresenterMembersInjector, featureTogglesProvider));

    this.provideAccessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.provideAccessibilityAnnouncerProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.provideAndroidResourcesProvider =
        new Factory<AndroidResources>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.provideKeyboardHelperProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    // The noOp injector is passed for the type above BaseActivity, so nothing above BaseActivity
    // is injected. The remaining arguments feed BaseActivity's fields, with the scoped presenter
    // third, and every provider is already assigned at this point.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideMemoryTrimStateProvider,
            otpVerificationPresenter,
            provideAccessibilityManagerProvider,
            provideAccessibilityAnnouncerProvider,
            provideAndroidResourcesProvider,
            provideKeyboardHelperProvider,
            PageTrackerProvider.instance());

    // Injection of the activity covers only the fields set by the BaseActivity injector.
    this.otpPinEntryActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
  }

  @Override
  public void injectOtpPinEntryActivity(OtpPinEntryActivity activity) {
    // Calling this on a second activity from the same component hands it the same presenter, view
    // and navigator. A missing AppComponent object surfaces here as a NullPointerException.
    otpPinEntryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null at once and build rejects any input still unset. Because the constructor
   * is private, a component is never wired with a missing module or AppComponent.
   */
  public static final class Builder {
    private PinDependencies otpPinEntryModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Each call creates a fresh component with its own scoped instances. Values are read during
     * initialize, so setter calls made afterwards only affect components built later.
     */
    public OtpPinEntryActivityInjector build() {
      if (otpPinEntryModule == null) {
        throw new IllegalStateException("otpPinEntryModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new OtpPinEntryComponent(this);
    }

    /**
     * A repeated call replaces the earlier module. A null argument throws NullPointerException
     * naming the field and is never stored.
     */
    public Builder pinDependencies(PinDependencies otpPinEntryModule) {
      if (otpPinEntryModule == null) {
        throw new NullPointerException("otpPinEntryModule");
      }
      this.otpPinEntryModule = otpPinEntryModule;
      return this;
    }

    public Builder appComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
