/*
 * Builds TransactionHistoryPresenter instances for dependency injection. The constructor only
 * stores one members injector and six providers; get() pulls one value from each provider, calls
 * the presenter's constructor, then runs the members injector on the new instance before returning
 * it. Each get() call produces a new presenter, while whether the dependencies are shared depends
 * on what each provider returns. create is a static shortcut for the constructor.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TransactionHistoryPresenterFactory implements Factory<TransactionHistoryPresenter> {
  private final MembersInjector<TransactionHistoryPresenter> membersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> schedulerProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<AccountViewFormatter> accountStoreProvider;

  private final Provider<TransactionRowFormatter> itemMapperProvider;

  public TransactionHistoryPresenterFactory(
      MembersInjector<TransactionHistoryPresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> schedulerProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountViewFormatter> accountStoreProvider,
      Provider<TransactionRowFormatter> itemMapperProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider fails
    // later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert accountsServiceProvider != null;
    this.accountsServiceProvider = accountsServiceProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
    assert itemMapperProvider != null;
    this.itemMapperProvider = itemMapperProvider;
  }

  @Override
  public TransactionHistoryPresenter get() {
    // Argument order must follow the presenter's constructor: executor, error publisher, accounts
    // service, configuration, account formatter, row formatter.
    TransactionHistoryPresenter instance = new TransactionHistoryPresenter(executorProvider.get(), schedulerProvider.get(), accountsServiceProvider.get(), configurationProvider.get(), accountStoreProvider.get(), itemMapperProvider.get());
    // Field and method injection runs after construction, so anything it sets is not yet available
    // inside the presenter's constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns the Factory interface so callers don't depend on this concrete class.
   */
  public static Factory<TransactionHistoryPresenter> create(
      MembersInjector<TransactionHistoryPresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> schedulerProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountViewFormatter> accountStoreProvider,
      Provider<TransactionRowFormatter> itemMapperProvider) {
    return new TransactionHistoryPresenterFactory(membersInjector, executorProvider, schedulerProvider, accountsServiceProvider, configurationProvider, accountStoreProvider, itemMapperProvider);
  }
}
