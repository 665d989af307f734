/*
 * Dagger factory that builds a new EndOfDayBalanceLoader on each get call, using the service,
 * executor, balance store and error publisher providers. The providers are stored at construction
 * and read only at get time. Their scopes therefore decide whether loaders share a store or
 * executor.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class EndOfDayBalanceLoaderFactory implements Factory<EndOfDayBalanceLoader> {
  private final Provider<AccountsService> serviceProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<AccountsContract.AccountBalanceStore> storeProvider;

  private final Provider<ErrorEventPublisher> errorPolicyProvider;

  public EndOfDayBalanceLoaderFactory(
      Provider<AccountsService> serviceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<AccountsContract.AccountBalanceStore> storeProvider,
      Provider<ErrorEventPublisher> errorPolicyProvider) {
    // These null checks run only when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert errorPolicyProvider != null;
    this.errorPolicyProvider = errorPolicyProvider;
  }

  @Override
  public EndOfDayBalanceLoader get() {
    return new EndOfDayBalanceLoader(
        serviceProvider.get(),
        executorProvider.get(),
        storeProvider.get(),
        errorPolicyProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning the factory typed as the Factory interface.
   */
  public static Factory<EndOfDayBalanceLoader> create(
      Provider<AccountsService> serviceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<AccountsContract.AccountBalanceStore> storeProvider,
      Provider<ErrorEventPublisher> errorPolicyProvider) {
    return new EndOfDayBalanceLoaderFactory(
        serviceProvider, executorProvider, storeProvider, errorPolicyProvider);
  }
}
