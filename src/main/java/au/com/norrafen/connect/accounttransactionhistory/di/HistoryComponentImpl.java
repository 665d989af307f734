/*
 * Wires the transaction history screen's object graph from Dagger's Factory and MembersInjector
 * types. The builder supplies an AppComponent, whose getters back most of the leaf providers, and
 * a HistoryModule, which backs the formatters, the model and the presenter. initialize links the
 * providers in dependency order: app-level services feed TransactionHistoryPresenterFactory,
 * ModelFactory turns its result into the HistoryModel, and PresenterFactory wraps that model in
 * the HistoryPresenter that getPresenter returns. A separate injector chain, running from
 * BaseActivity through MvpActivity and IdleTimeoutActivity, fills the fields of both history
 * activities.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.accounttransactionhistory.impl.AbstractAccountTransactionHistoryActivity;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryAccessibilityActivity;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryActivity;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionHistoryPresenter;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionHistoryPresenterFactory;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionRowFormatter;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Every field is assigned once in initialize and only read afterwards. None is wrapped in a
 * caching provider, so each get() call walks its factory chain again.
 */
public final class HistoryComponentImpl implements HistoryComponent {
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<Bus> eventBusProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<AccountsService> accountsServiceProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<AndroidResources> androidResourcesProvider;

  private Provider<AccountViewFormatter> accountViewFormatterProvider;

  private Provider<Context> contextProvider;

  private Provider<TransactionRowFormatter> transactionRowFormatterProvider;

  /**
   * Source of the object that also serves as the HistoryModel; ModelFactory reads from this
   * provider.
   */
  private Provider<TransactionHistoryPresenter> transactionHistoryPresenterProvider;

  /**
   * Yields the TransactionHistoryPresenter itself, typed as the model interface through
   * HistoryModule.provideModel.
   */
  private Provider<AccountTransactionHistoryContract.HistoryModel> historyModelProvider;

  private Provider<AccountTransactionHistoryContract.HistoryPresenter> historyPresenterProvider;

  private Provider<MemoryTrimState> memoryTrimStateProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  /**
   * First link of the activity injector chain; it fills the fields declared on BaseActivity.
   */
  private MembersInjector<BaseActivity> baseActivityInjector;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  private MembersInjector<MvpActivity<AccountTransactionHistoryContract.HistoryPresenter, AccountTransactionHistoryContract.HistoryModel, HistoryComponent>>
      mvpActivityInjector;

  private MembersInjector<IdleTimeoutActivity<AccountTransactionHistoryContract.HistoryPresenter, AccountTransactionHistoryContract.HistoryModel, HistoryComponent>>
      idleTimeoutActivityInjector;

  private MembersInjector<AbstractAccountTransactionHistoryActivity> abstractActivityInjector;

  private MembersInjector<AccountTransactionHistoryActivity> historyActivityInjector;

  private MembersInjector<AccountTransactionHistoryAccessibilityActivity>
      accessibilityActivityInjector;

  /**
   * Private, so instances come only from HistoryComponentBuilder.build, which has already checked
   * appComponent and defaulted historyModule.
   */
  private HistoryComponentImpl(HistoryComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static HistoryComponentBuilder builder() {
    return new HistoryComponentBuilder();
  }

  /**
   * Assignment order matters here. Each create call and each anonymous factory receives the
   * current field values, so a provider must be assigned before any line that passes it on. For
   * example, moving androidResourcesProvider below accountViewFormatterProvider would hand a null
   * provider to AccountsHelperFactory.
   */
  private void initialize(final HistoryComponentBuilder builder) {
    // Each anonymous factory copies builder.appComponent into its own field, so it no longer
    // depends on the builder. Its get() asks the app component on every call and turns a null
    // answer into a NullPointerException instead of passing null into the graph.
    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          private final AppComponent appComponent = builder.appComponent;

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
    this.eventBusProvider =
        new Factory<Bus>() {
          private final AppComponent appComponent = builder.appComponent;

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
    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent appComponent = builder.appComponent;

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
    // Reuses the bus and executor providers assigned just above, so the error publisher receives
    // the same app-level bus and executor as the rest of the graph.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
    this.accountsServiceProvider =
        new Factory<AccountsService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountsService get() {
            AccountsService provided = appComponent.getAccountsService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.configurationProvider =
        new Factory<Configuration>() {
          private final AppComponent appComponent = builder.appComponent;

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
    this.androidResourcesProvider =
        new Factory<AndroidResources>() {
          private final AppComponent appComponent = builder.appComponent;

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
    // AccountsHelperFactory and RepositoryFactory both call into builder.historyModule, so the
    // module chosen in the builder decides how these formatters are built.
    this.accountViewFormatterProvider =
        AccountsHelperFactory.create(builder.historyModule, androidResourcesProvider);
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            Context provided = appComponent.getContext();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.transactionRowFormatterProvider =
        RepositoryFactory.create(
            builder.historyModule, androidResourcesProvider, contextProvider);
    // The noOp injector passed first performs no field injection, so the presenter gets everything
    // it needs from the six providers that follow.
    this.transactionHistoryPresenterProvider =
        TransactionHistoryPresenterFactory.create(
            MembersInjectors.noOp(),
            executorServiceProvider,
            errorEventPublisherProvider,
            accountsServiceProvider,
            configurationProvider,
            accountViewFormatterProvider,
            transactionRowFormatterProvider);
    // The model and the presenter form one chain: ModelFactory returns the
    // TransactionHistoryPresenter as the HistoryModel, and PresenterFactory hands that model to
    // HistoryModule.providePresenter.
    this.historyModelProvider =
        ModelFactory.create(builder.historyModule, transactionHistoryPresenterProvider);
    this.historyPresenterProvider =
        PresenterFactory.create(builder.historyModule, historyModelProvider);
    this.memoryTrimStateProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent appComponent = builder.appComponent;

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
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent appComponent = builder.appComponent;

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
    this.accessibilityAnnouncerProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent appComponent = builder.appComponent;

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
    this.keyboardHelperProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent appComponent = builder.appComponent;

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
    // BaseActivity has no injected parent here, so the noOp injector ends the chain at this level.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            memoryTrimStateProvider,
            accessibilityManagerProvider,
            accessibilityAnnouncerProvider,
            androidResourcesProvider,
            keyboardHelperProvider,
            PageTrackerProvider.instance());
    this.objectRegistryProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract provided = appComponent.getObjectRegistry();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Built from baseActivityInjector together with the registry, executor and announcer
    // providers, so MvpActivity's fields are filled after BaseActivity's.
    this.mvpActivityInjector =
        MvpActivity_MembersInjector.create(
            baseActivityInjector,
            objectRegistryProvider,
            executorProvider,
            accessibilityAnnouncerProvider);
    // Subclasses without own injected members reuse their parent's injector.
    this.idleTimeoutActivityInjector =
        MembersInjectors.delegatingTo(mvpActivityInjector);
    // The raw cast drops the generic arguments, so the parent injector can be reused for the
    // subclass type without an exact generic match at compile time.
    this.abstractActivityInjector =
        MembersInjectors.delegatingTo((MembersInjector) idleTimeoutActivityInjector);
    // Both concrete activities share abstractActivityInjector, so they receive exactly the same
    // fields.
    this.historyActivityInjector =
        MembersInjectors.delegatingTo(abstractActivityInjector);
    this.accessibilityActivityInjector =
        MembersInjectors.delegatingTo(abstractActivityInjector);
  }

  /**
   * Nothing here caches the result. Each call runs PresenterFactory.get, which in turn calls
   * ModelFactory.get and the TransactionHistoryPresenter provider.
   */
  @Override
  public AccountTransactionHistoryContract.HistoryPresenter getPresenter() {
    return historyPresenterProvider.get();
  }

  /**
   * The overload is chosen by the caller's static type at compile time, and each overload uses its
   * own injector at the end of the chain.
   */
  @Override
  public void inject(AccountTransactionHistoryActivity activity) {
    historyActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountTransactionHistoryAccessibilityActivity activity) {
    accessibilityActivityInjector.injectMembers(activity);
  }

  /**
   * historyModule is optional and appComponent is required. The setters reject null at once, so
   * build only has to report a missing app component.
   */
  public static final class HistoryComponentBuilder {
    private HistoryModule historyModule;

    private AppComponent appComponent;

    private HistoryComponentBuilder() {}

    /**
     * A missing module is replaced by a fresh HistoryModule, but a missing appComponent throws
     * IllegalStateException, because every anonymous factory in initialize reads from it.
     */
    public HistoryComponent build() {
      if (historyModule == null) {
        this.historyModule = new HistoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new HistoryComponentImpl(this);
    }

    /**
     * Returns this so that calls chain, as in builder().appComponent(app).build().
     */
    public HistoryComponentBuilder historyModule(HistoryModule historyModule) {
      if (historyModule == null) {
        throw new NullPointerException("accountTransactionHistoryModule");
      }
      this.historyModule = historyModule;
      return this;
    }

    public HistoryComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
