/*
 * Assembles the dependencies for TransactionManualEntryFragment with Dagger and injects them. A
 * Builder takes a PromptDependencies module and an AppComponent, and build rejects either one if
 * it is missing. initialize then links the providers in dependency order. App-wide services are
 * fetched from the AppComponent on each request, while the TSC values view, navigator and
 * presenter are cached for the life of the component. Injection runs through the fragment's own
 * members injector, which combines the BaseFragment injector, supplying the presenter, with the
 * keyboard helper provider.
 */
package au.com.norrafen.connect.identity.di;

import dagger.internal.ScopedProvider;

import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.presentation.view.BaseFragmentMembersInjector;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter.TscValuesNavigator;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter.TscValuesView;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenterFactory;
import au.com.norrafen.connect.identity.presentation.view.TransactionManualEntryFragment;
import au.com.norrafen.connect.identity.presentation.view.TransactionManualEntryFragment_MembersInjector;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * One component holds one presenter. Fragments injected by the same component share it, so getting
 * a fresh presenter takes a newly built component.
 */
public final class TransactionManualEntryComponent implements TransactionManualEntryFragmentInjector {
  private Provider<SessionManager> sessionManagerProvider;

  private Provider<InitialisationManager> initialisationManagerProvider;

  private Provider<TscValuesView> tscValuesViewProvider;

  private Provider<TscValuesNavigator> tscValuesNavigatorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<Configuration> configurationProvider;

  private MembersInjector<BasePresenter<TscValuesView, TscValuesNavigator>>
      basePresenterMembersInjector;

  private MembersInjector<TscValuesPresenter> tscValuesPresenterMembersInjector;

  /**
   * This scoped provider builds the presenter through TscValuesPresenterFactory on the first get
   * and returns that same object afterwards.
   */
  private Provider<TscValuesPresenter> tscValuesPresenter;

  /**
   * Sets the presenter field on BaseFragment. The fragment's injector wraps this one.
   */
  private MembersInjector<BaseFragment<TscValuesPresenter>> baseFragmentMembersInjector;

  private Provider<Bus> provideEventBusProvider;

  private Provider<Executor> provideExecutorProvider;

  private Provider<KeyboardHelper> provideKeyboardHelperProvider;

  private MembersInjector<TransactionManualEntryFragment> transactionManualEntryFragmentMembersInjector;

  private TransactionManualEntryComponent(Builder builder) {
    // This check is active only with JVM assertions on. The private constructor is reached only
    // from build, which always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Wires the providers taken from the application component and the screen module.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each of these adapters copies the AppComponent when it is created and calls the named getter
    // afresh on every get, with no caching. A null result throws NullPointerException when
    // injection runs, not when build is called.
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

    // The error publisher needs the bus and executor providers already assigned. The field values
    // are read at this call, so reordering would pass nulls.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(provideEventBusProvider, provideExecutorProvider);

    // Here the view comes from the module's Secondary factory and the navigator from its Primary
    // factory. Both are scoped, so the module is asked at most once for each per component.
    this.tscValuesViewProvider =
        ScopedProvider.create(
            PromptDependenciesSecondaryFactory.create(builder.transactionManualEntryModule));

    this.tscValuesNavigatorProvider =
        ScopedProvider.create(
            PromptDependenciesPrimaryFactory.create(builder.transactionManualEntryModule));

    // All six providers are assigned above. The order of arguments follows the create signature.
    this.basePresenterMembersInjector =
        BasePresenterMembersInjector.create(
            initialisationManagerProvider,
            sessionManagerProvider,
            configurationProvider,
            errorEventPublisherProvider,
            tscValuesViewProvider,
            tscValuesNavigatorProvider);

    // The presenter's injector is the base one reused through delegatingTo, so only the
    // BasePresenter fields get filled.
    this.tscValuesPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector);

    // The factory receives only the members injector and, unlike the OTP screen, no feature
    // toggles. Scoping makes the first get the only construction.
    this.tscValuesPresenter =
        ScopedProvider.create(
            TscValuesPresenterFactory.create(tscValuesPresenterMembersInjector));

    // noOp means nothing above BaseFragment is injected. The scoped presenter is the only provider
    // this injector receives.
    this.baseFragmentMembersInjector =
        BaseFragmentMembersInjector.create(MembersInjectors.noOp(), tscValuesPresenter);

    // Only the fragment injector below uses this provider, so it just has to be assigned before
    // that line.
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

    // Combines the BaseFragment injector with the keyboard helper provider, so the fragment gets
    // both the presenter and a KeyboardHelper.
    this.transactionManualEntryFragmentMembersInjector =
        TransactionManualEntryFragment_MembersInjector.create(
            baseFragmentMembersInjector, provideKeyboardHelperProvider);
  }

  @Override
  public void injectTransactionManualEntryFragment(TransactionManualEntryFragment fragment) {
    // Repeated calls, or calls with other fragments, on the same component share one presenter,
    // view and navigator.
    transactionManualEntryFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both inputs are required. Setters throw on null and build throws IllegalStateException for
   * anything unset.
   */
  public static final class Builder {
    private PromptDependencies transactionManualEntryModule;

    private AppComponent connectApplicationComponent;

    private Builder() {}

    /**
     * Every call produces an independent component with its own scoped objects. Changing the
     * Builder afterwards does not affect components already built.
     */
    public TransactionManualEntryFragmentInjector build() {
      if (transactionManualEntryModule == null) {
        throw new IllegalStateException("transactionManualEntryModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new TransactionManualEntryComponent(this);
    }

    /**
     * A later call overwrites the stored module. A null argument throws NullPointerException
     * instead of being kept.
     */
    public Builder promptDependencies(
        PromptDependencies transactionManualEntryModule) {
      if (transactionManualEntryModule == null) {
        throw new NullPointerException("transactionManualEntryModule");
      }
      this.transactionManualEntryModule = transactionManualEntryModule;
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
