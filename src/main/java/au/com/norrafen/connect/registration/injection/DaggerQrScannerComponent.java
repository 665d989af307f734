/*
 * Dagger component that injects QrScannerActivity. It is wired like the PIN entry component, apart
 * from the presenter's extra bindings. initialize builds providers once from the AppComponent and
 * the QrScanPresenterDeps module. The view, navigator and presenter are held in ScopedProvider, so
 * each is made once per component, while every other provider calls its AppComponent getter afresh
 * and rejects null. The QrScanPresenter injector adds PermissionChecker and ExecutorService on top
 * of the base presenter and soft token bindings. The activity injector then fills the BaseActivity
 * fields, including that presenter.
 */
package au.com.norrafen.connect.registration.injection;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.PermissionChecker;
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
import au.com.norrafen.connect.registration.di.module.QrScanPresenterDeps;
import au.com.norrafen.connect.registration.di.module.QrScanViewFactory;
import au.com.norrafen.connect.registration.di.module.QrScanNavigatorFactory;
import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenter;
import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenterFactory;
import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenterMembersInjector;
import au.com.norrafen.connect.registration.presentation.view.QrScannerActivity;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Wires QrScannerActivity and its QrScanPresenter from the app component and a QrScanPresenterDeps module. No provider here caches its
 * result except the view, navigator and presenter, which are kept per component.
 */
@SuppressWarnings("unchecked")
public final class DaggerQrScannerComponent implements QrScannerComponent {
  /**
   * Assigned at the end of initialize and used by every inject call.
   */
  private MembersInjector<QrScannerActivity> activityInjector;

  private DaggerQrScannerComponent(Builder builder) {
    // Only checked with assertions enabled; the private constructor is reached only from build.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Final so the anonymous providers can read it whenever get is called.
    final AppComponent component = builder.connectApplicationComponent;
    Provider<Bus> eventBusProvider = new Factory<Bus>() {
      @Override
      public Bus get() {
        return checkNotNull(component.getBus());
      }
    };
    // This Executor provider feeds only the error publisher; the presenter's ExecutorService comes
    // from a separate getter below.
    Provider<Executor> executorProvider = new Factory<Executor>() {
      @Override
      public Executor get() {
        return checkNotNull(component.getExecutor());
      }
    };
    // Error publishers are built from the bus and executor providers above.
    Provider<ErrorEventPublisher> errorPublisherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    // The argument order must match what create expects: initialisation manager, session manager,
    // configuration, error publisher, view, navigator.
    MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> basePresenterInjector =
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
            ScopedProvider.create(QrScanViewFactory.create(builder.module)),
            ScopedProvider.create(QrScanNavigatorFactory.create(builder.module)));
    Provider<SoftTokenInteractor> softTokenInteractorProvider = new Factory<SoftTokenInteractor>() {
      @Override
      public SoftTokenInteractor get() {
        return checkNotNull(component.getSoftTokenInteractor());
      }
    };
    // Fills the base presenter fields through basePresenterInjector, plus the soft token
    // interactor, permission checker and executor service.
    MembersInjector<QrScanPresenter> presenterInjector =
        QrScanPresenterMembersInjector.create(basePresenterInjector, softTokenInteractorProvider,
            new Factory<PermissionChecker>() {
              @Override
              public PermissionChecker get() {
                return checkNotNull(component.getPermissionChecker());
              }
            },
            new Factory<ExecutorService>() {
              // getExecutorService and getExecutor are separate AppComponent getters, so the
              // presenter's executor need not be the one the error publisher uses.
              @Override
              public ExecutorService get() {
                return checkNotNull(component.getExecutorService());
              }
            });
    // ScopedProvider keeps the first presenter it builds, so repeated injects within this
    // component share it.
    Provider<QrScanPresenter> presenterProvider =
        ScopedProvider.create(QrScanPresenterFactory.create(presenterInjector));
    // With a no-op first injector, only the listed providers are applied to the activity.
    MembersInjector<BaseActivity<QrScanPresenter>> baseActivityInjector =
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
    // The QrScannerActivity injector is just the BaseActivity injector, adapted by delegatingTo.
    this.activityInjector = MembersInjectors.delegatingTo(baseActivityInjector);
  }

  /**
   * A null from any AppComponent getter throws here at get time, with a message naming the
   * component method contract.
   */
  private static <T> T checkNotNull(T provided) {
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }

  /**
   * Can run more than once; scoped instances are reused and the rest are fetched again.
   */
  @Override
  public void inject(QrScannerActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Both setters must be called before build, and each rejects null straight away.
   */
  public static final class Builder {
    private QrScanPresenterDeps module;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    public QrScannerComponent build() {
      // The module is checked first, so its message wins when both inputs are missing.
      if (module == null) {
        throw new IllegalStateException("module must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerQrScannerComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the stored module.
     */
    public Builder module(QrScanPresenterDeps module) {
      if (module == null) {
        throw new NullPointerException("module");
      }
      this.module = module;
      return this;
    }

    /**
     * Same null rule as module; the last value set is the one build uses.
     */
    public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
