/*
 * Wires and injects the object graph for TransactionQrScanFragment using Dagger. The Builder
 * supplies a LoginDependencies module and an AppComponent, and initialize links app-wide services,
 * fetched per request from the AppComponent, with the scoped QR scan view, navigator and
 * presenter. The presenter's members injector receives the BasePresenter injector together with
 * executor service, soft token interactor and permission checker providers. The fragment's
 * injector is the BaseFragment one, so the fragment itself receives only the presenter.
 */
package au.com.norrafen.connect.identity.di;

import dagger.internal.ScopedProvider;

import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.presentation.view.BaseFragmentMembersInjector;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter.QrScanNavigator;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter.QrScanView;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenterFactory;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenterMembersInjector;
import au.com.norrafen.connect.identity.presentation.view.TransactionQrScanFragment;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * One presenter exists per component. Every fragment injected through the same instance shares it,
 * along with its view and navigator.
 */
public final class TransactionQrScanComponent implements TransactionQrScanFragmentInjector {
  private Provider<SessionManager> sessionManagerProvider;

  private Provider<InitialisationManager> initialisationManagerProvider;

  private Provider<QrScanView> qrScanViewProvider;

  private Provider<QrScanNavigator> qrScanNavigatorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<Configuration> configurationProvider;

  /**
   * This scoped provider constructs the presenter through QrScanPresenterFactory on the first get
   * and reuses it for every later get.
   */
  private Provider<QrScanPresenter> qrScanPresenterProvider;

  /**
   * The executor service, soft token interactor and permission checker are fetched per request
   * from the AppComponent. They reach the presenter only, not the fragment.
   */
  private Provider<ExecutorService> provideExecutorServiceProvider;

  private Provider<SoftTokenInteractor> provideSoftTokenInteractorProvider;

  private Provider<PermissionChecker> providePermissionCheckerProvider;

  private Provider<Bus> provideEventBusProvider;

  private Provider<Executor> provideExecutorProvider;

  private MembersInjector<BasePresenter<QrScanView, QrScanNavigator>>
      basePresenterMembersInjector;

  private MembersInjector<QrScanPresenter> qrScanPresenterMembersInjector;

  private MembersInjector<BaseFragment<QrScanPresenter>> baseFragmentMembersInjector;

  private MembersInjector<TransactionQrScanFragment> transactionQrScanFragmentMembersInjector;

  private TransactionQrScanComponent(Builder builder) {
    // Runs only with JVM assertions enabled. Because the constructor is private, the only caller
    // is build, which passes a non-null Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Wires the providers taken from the application component and the screen module.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each of these adapters keeps the AppComponent captured at initialize and calls its getter
    // again on every get, without caching. A null return throws NullPointerException at injection
    // time.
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

    // The error publisher reads the bus and executor provider fields as they stand now, so it must
    // follow both assignments.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(provideEventBusProvider, provideExecutorProvider);

    // The view comes from the module's Secondary factory and the navigator from its Primary
    // factory. Both are scoped, so each module method runs at most once per component.
    this.qrScanViewProvider =
        ScopedProvider.create(
            LoginDependenciesSecondaryFactory.create(builder.transactionQrScanModule));

    this.qrScanNavigatorProvider =
        ScopedProvider.create(
            LoginDependenciesPrimaryFactory.create(builder.transactionQrScanModule));

    // All six providers are already assigned here. The argument order follows the create
    // signature.
    this.basePresenterMembersInjector =
        BasePresenterMembersInjector.create(
            initialisationManagerProvider,
            sessionManagerProvider,
            configurationProvider,
            errorEventPublisherProvider,
            qrScanViewProvider,
            qrScanNavigatorProvider);

    // These three providers must be assigned before the presenter injector below, because it
    // captures their current values.
    this.provideExecutorServiceProvider =
        new Factory<ExecutorService>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.provideSoftTokenInteractorProvider =
        new Factory<SoftTokenInteractor>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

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

    this.providePermissionCheckerProvider =
        new Factory<PermissionChecker>() {
          private final AppComponent appComponent = builder.connectApplicationComponent;

          @Override
          public PermissionChecker get() {
            PermissionChecker provided = appComponent.getPermissionChecker();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Receives the BasePresenter injector plus the three extra providers. This is the only
    // presenter injector of the three components in the document that is not a plain delegation.
    this.qrScanPresenterMembersInjector =
        QrScanPresenterMembersInjector.create(
            basePresenterMembersInjector,
            provideExecutorServiceProvider,
            provideSoftTokenInteractorProvider,
            providePermissionCheckerProvider);

    // Scoping means the factory's construction runs once per component.
    this.qrScanPresenterProvider =
        ScopedProvider.create(
            QrScanPresenterFactory.create(qrScanPresenterMembersInjector));

    // noOp means nothing above BaseFragment is injected. The scoped presenter is the only
    // dependency handed to the fragment.
    this.baseFragmentMembersInjector =
        BaseFragmentMembersInjector.create(MembersInjectors.noOp(), qrScanPresenterProvider);

    // The fragment's injector is the BaseFragment injector reused through delegatingTo, so only
    // the presenter field is set on the fragment.
    this.transactionQrScanFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
  }

  @Override
  public void injectTransactionQrScanFragment(TransactionQrScanFragment fragment) {
    // Any missing AppComponent object shows up here as a NullPointerException, since providers are
    // resolved during injection.
    transactionQrScanFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both the module and the AppComponent are mandatory. Null arguments fail in the setters, and
   * unset ones fail in build with IllegalStateException.
   */
  public static final class Builder {
    private LoginDependencies transactionQrScanModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Each call builds an independent component with fresh scoped objects. Changes made to the
     * Builder later do not reach components already built.
     */
    public TransactionQrScanFragmentInjector build() {
      if (transactionQrScanModule == null) {
        throw new IllegalStateException("transactionQrScanModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new TransactionQrScanComponent(this);
    }

    /**
     * A repeated call replaces the stored module. A null argument throws NullPointerException and
     * is not stored.
     */
    public Builder loginDependencies(LoginDependencies transactionQrScanModule) {
      if (transactionQrScanModule == null) {
        throw new NullPointerException("transactionQrScanModule");
      }
      this.transactionQrScanModule = transactionQrScanModule;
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
