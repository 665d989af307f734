/*
 * Builds an AccountsPresenter from eighteen providers plus a members injector, for any code that
 * asks a Factory<AccountsPresenter> for one. The constructor and the static create method only
 * store the providers, so nothing is resolved until get or createInstance runs. Each such call
 * takes a value from every provider except the CrashReporter one, passes them to the presenter's
 * constructor in a fixed order, and then runs the members injector on the finished object.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class AccountsFactory implements Factory<AccountsPresenter> {
  /**
   * Fills the presenter's injected fields and methods once it exists; createInstance explains why
   * this runs last.
   */
  private final MembersInjector<AccountsPresenter> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> dispatcherProvider;

  private final Provider<IdentityService> identityServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountViewFormatter> itemProvider;

  private final Provider<DisclaimerFormatter> groupProvider;

  private final Provider<AccountsFilter> errorMapperProvider;

  private final Provider<AccountBalanceLoader> eventProvider;

  private final Provider<EndOfDayBalanceLoader> viewModelProvider;

  private final Provider<PermissionCache> commonProvider;

  private final Provider<GlobalConfigRepository> resourceProvider;

  /**
   * This field and secondaryDetailsProvider supply the same type,
   * AccountsContract.AccountBalanceStore, so the compiler cannot catch the two being swapped. Only
   * their position in the constructor call tells the presenter which store is which.
   */
  private final Provider<AccountsContract.AccountBalanceStore> primaryDetailsProvider;

  private final Provider<AccountsContract.AccountBalanceStore> secondaryDetailsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the CrashReporter. It is the only provider that createInstance never calls directly;
   * it is wrapped in a Lazy instead.
   */
  private final Provider<CrashReporter> clockProvider;

  private final Provider<AccountSummaryTracker> appProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  public AccountsFactory(
      MembersInjector<AccountsPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> dispatcherProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountViewFormatter> itemProvider,
      Provider<DisclaimerFormatter> groupProvider,
      Provider<AccountsFilter> errorMapperProvider,
      Provider<AccountBalanceLoader> eventProvider,
      Provider<EndOfDayBalanceLoader> viewModelProvider,
      Provider<PermissionCache> commonProvider,
      Provider<GlobalConfigRepository> resourceProvider,
      Provider<AccountsContract.AccountBalanceStore> primaryDetailsProvider,
      Provider<AccountsContract.AccountBalanceStore> secondaryDetailsProvider,
      Provider<Configuration> configurationProvider,
      Provider<CrashReporter> clockProvider,
      Provider<AccountSummaryTracker> appProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    // The checks run only when the JVM has assertions enabled. Without them, a null provider is
    // stored here and fails later with a NullPointerException when createInstance calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
    assert accountsServiceProvider != null;
    this.accountsServiceProvider = accountsServiceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert itemProvider != null;
    this.itemProvider = itemProvider;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert errorMapperProvider != null;
    this.errorMapperProvider = errorMapperProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert primaryDetailsProvider != null;
    this.primaryDetailsProvider = primaryDetailsProvider;
    assert secondaryDetailsProvider != null;
    this.secondaryDetailsProvider = secondaryDetailsProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public AccountsPresenter get() {
    // Delegates so that both entry points build presenters the same way. Nothing is cached here,
    // so every call constructs a new presenter and asks each provider again.
    return createInstance();
  }

  public AccountsPresenter createInstance() {
    // Arguments are positional and must follow the AccountsPresenter constructor's parameter order
    // exactly; match each one by its Provider's type parameter. The CrashReporter goes in as a
    // DoubleCheckLazy, which calls clockProvider only on the Lazy's first get, keeps that value
    // for later calls, and guards that first call with a lock. Each presenter gets its own Lazy.
    AccountsPresenter instance =
        new AccountsPresenter(
            executorServiceProvider.get(),
            dispatcherProvider.get(),
            identityServiceProvider.get(),
            accountsServiceProvider.get(),
            sessionManagerProvider.get(),
            itemProvider.get(),
            groupProvider.get(),
            errorMapperProvider.get(),
            eventProvider.get(),
            viewModelProvider.get(),
            commonProvider.get(),
            resourceProvider.get(),
            primaryDetailsProvider.get(),
            secondaryDetailsProvider.get(),
            configurationProvider.get(),
            DoubleCheckLazy.create(clockProvider),
            appProvider.get(),
            featureTogglesProvider.get());
    // Members injection can only happen after the constructor returns, because it needs the
    // instance. The presenter's constructor therefore cannot rely on anything this step fills in.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Does the same as calling the constructor, but returns the Factory interface type, so callers
   * depend only on get.
   */
  public static Factory<AccountsPresenter>
      create(
          MembersInjector<AccountsPresenter> membersInjector,
          Provider<ExecutorService> executorServiceProvider,
          Provider<ErrorEventPublisher> dispatcherProvider,
          Provider<IdentityService> identityServiceProvider,
          Provider<AccountsService> accountsServiceProvider,
          Provider<SessionManager> sessionManagerProvider,
          Provider<AccountViewFormatter> itemProvider,
          Provider<DisclaimerFormatter> groupProvider,
          Provider<AccountsFilter> errorMapperProvider,
          Provider<AccountBalanceLoader> eventProvider,
          Provider<EndOfDayBalanceLoader> viewModelProvider,
          Provider<PermissionCache> commonProvider,
          Provider<GlobalConfigRepository> resourceProvider,
          Provider<AccountsContract.AccountBalanceStore> primaryDetailsProvider,
          Provider<AccountsContract.AccountBalanceStore> secondaryDetailsProvider,
          Provider<Configuration> configurationProvider,
          Provider<CrashReporter> clockProvider,
          Provider<AccountSummaryTracker> appProvider,
          Provider<FeatureToggles> featureTogglesProvider) {
    return new AccountsFactory(membersInjector, executorServiceProvider, dispatcherProvider, identityServiceProvider, accountsServiceProvider, sessionManagerProvider, itemProvider, groupProvider, errorMapperProvider, eventProvider, viewModelProvider, commonProvider, resourceProvider, primaryDetailsProvider, secondaryDetailsProvider, configurationProvider, clockProvider, appProvider, featureTogglesProvider);
  }
}
