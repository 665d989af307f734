/*
 * Dagger component that injects PinEntryActivity. initialize wires the providers once: most read
 * one getter of the AppComponent and reject null. The SMS PIN view and navigator come from the
 * SmsPinPresenterDeps module and, like the presenter, are wrapped in ScopedProvider so the same
 * instance is reused within this component. The presenter is filled through a chain of members
 * injectors, first the base presenter and then the SMS PIN presenter. The activity injector fills
 * the BaseActivity fields, including that presenter. The Builder requires both the module and the
 * AppComponent before build.
 */
package au.com.norrafen.connect.registration.injection;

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
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.registration.di.module.SmsPinPresenterDeps;
import au.com.norrafen.connect.registration.di.module.SmsPinViewFactory;
import au.com.norrafen.connect.registration.di.module.SmsPinNavigatorFactory;
import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenter;
import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenterFactory;
import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenterMembersInjector;
import au.com.norrafen.connect.registration.presentation.view.PinEntryActivity;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Wires PinEntryActivity and its SmsPinPresenter from the app component and a SmsPinPresenterDeps module. No provider here caches its
 * result except the view, navigator and presenter, which are kept per component.
 */
@SuppressWarnings("unchecked")
public final class DaggerPinEntryComponent implements PinEntryComponent {
  /**
   * Set once in initialize; inject only forwards to it.
   */
  private MembersInjector<PinEntryActivity> activityInjector;

  private DaggerPinEntryComponent(Builder builder) {
    // Only checked with assertions enabled, and build never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Final so the anonymous providers below can call it on each get.
    final AppComponent component = builder.connectApplicationComponent;
    // Each Factory here calls the component getter on every get, so nothing is cached at this
    // level.
    Provider<Bus> eventBusProvider = new Factory<Bus>() {
      @Override
      public Bus get() {
        return checkNotNull(component.getBus());
      }
    };
    Provider<Executor> executorProvider = new Factory<Executor>() {
      @Override
      public Executor get() {
        return checkNotNull(component.getExecutor());
      }
    };
    // Builds error publishers from the bus and executor providers above.
    Provider<ErrorEventPublisher> errorPublisherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // The six arguments follow the order create expects: initialisation manager, session manager,
    // configuration, error publisher, view, navigator.
    MembersInjector<BasePresenter<SmsPinPresenter.SmsPinView, SmsPinPresenter.SmsPinNavigator>> basePresenterInjector =
        BasePresenterMembersInjector.create(
            new Factory<InitialisationManager>() {
              @Override
              public InitialisationManager get() {
                return checkNotNull(component.getInitialisationManager());
              }
            },
            new Factory<SessionManager>() {
              @Override
              public SessionManager get() {
                return checkNotNull(component.getSessionManager());
              }
            },
            new Factory<Configuration>() {
              @Override
              public Configuration get() {
                return checkNotNull(component.getConfiguration());
              }
            },
            errorPublisherProvider,
            ScopedProvider.create(SmsPinViewFactory.create(builder.module)),
            ScopedProvider.create(SmsPinNavigatorFactory.create(builder.module)));
    Provider<SoftTokenInteractor> softTokenInteractorProvider = new Factory<SoftTokenInteractor>() {
      @Override
      public SoftTokenInteractor get() {
        return checkNotNull(component.getSoftTokenInteractor());
      }
    };
    // Takes basePresenterInjector, so the inherited presenter fields are filled along with the
    // soft token interactor and PinMangler.
    MembersInjector<SmsPinPresenter> presenterInjector =
        SmsPinPresenterMembersInjector.create(basePresenterInjector, softTokenInteractorProvider,
            new Factory<PinMangler>() {
              @Override
              public PinMangler get() {
                return checkNotNull(component.getPinMangler());
              }
            });
    // ScopedProvider keeps the first presenter it builds, so every inject on this component gets
    // the same presenter.
    Provider<SmsPinPresenter> presenterProvider =
        ScopedProvider.create(SmsPinPresenterFactory.create(presenterInjector));
    // The first argument is a no-op injector, so this step injects only the providers listed after
    // it.
    MembersInjector<BaseActivity<SmsPinPresenter>> baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            new Factory<MemoryTrimState>() {
              @Override
              public MemoryTrimState get() {
                return checkNotNull(component.getMemoryTrimState());
              }
            },
            presenterProvider,
            new Factory<AccessibilityManager>() {
              @Override
              public AccessibilityManager get() {
                return checkNotNull(component.getAccessibilityManager());
              }
            },
            new Factory<AccessibilityAnnouncer>() {
              @Override
              public AccessibilityAnnouncer get() {
                return checkNotNull(component.getAccessibilityAnnouncer());
              }
            },
            new Factory<AndroidResources>() {
              @Override
              public AndroidResources get() {
                return checkNotNull(component.getAndroidResources());
              }
            },
            new Factory<KeyboardHelper>() {
              @Override
              public KeyboardHelper get() {
                return checkNotNull(component.getKeyboardHelper());
              }
            },
            PageTrackerProvider.instance());
    // delegatingTo adapts the BaseActivity injector to PinEntryActivity, which gets no fields
    // beyond those of BaseActivity from this component.
    this.activityInjector = MembersInjectors.delegatingTo(baseActivityInjector);
  }

  /**
   * Every AppComponent getter goes through this check, so a null binding fails at the first get
   * rather than later, when the field is used.
   */
  private static <T> T checkNotNull(T provided) {
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }

  @Override
  public void inject(PinEntryActivity activity) {
    // Can be called more than once. The scoped values stay the same, while the Factory-backed ones
    // are fetched again.
    activityInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs. Each setter rejects null at once, and build rejects any input still
   * unset.
   */
  public static final class Builder {
    private SmsPinPresenterDeps module;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    public PinEntryComponent build() {
      // Checked in this order, so with both inputs missing, the module message is the one thrown.
      if (module == null) {
        throw new IllegalStateException("module must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerPinEntryComponent(this);
    }

    /**
     * Returns this for chaining, and a later call replaces the earlier module.
     */
    public Builder module(SmsPinPresenterDeps module) {
      if (module == null) {
        throw new NullPointerException("module");
      }
      this.module = module;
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
