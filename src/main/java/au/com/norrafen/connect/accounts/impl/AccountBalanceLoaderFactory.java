/*
 * Dagger factory that builds a new AccountBalanceLoader on each get call. It pulls the service,
 * executor, balance store, request queue and error publisher from their providers at that moment.
 * The providers are stored at construction and read only in get. Whether loaders share a store or
 * a queue therefore depends on the scopes of those providers, not on this class.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Queue;
import java.util.concurrent.ExecutorService;

public final class AccountBalanceLoaderFactory implements Factory<AccountBalanceLoader> {
  private final Provider<AccountsService> serviceProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<AccountsContract.AccountBalanceStore> storeProvider;

  private final Provider<Queue<AccountBalanceLoader.BalanceRequest>> requestsProvider;

  private final Provider<ErrorEventPublisher> errorPolicyProvider;

  public AccountBalanceLoaderFactory(
      Provider<AccountsService> serviceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<AccountsContract.AccountBalanceStore> storeProvider,
      Provider<Queue<AccountBalanceLoader.BalanceRequest>> requestsProvider,
      Provider<ErrorEventPublisher> errorPolicyProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider
    // surfaces as a NullPointerException when get calls it.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert requestsProvider != null;
    this.requestsProvider = requestsProvider;
    assert errorPolicyProvider != null;
    this.errorPolicyProvider = errorPolicyProvider;
  }

  @Override
  public AccountBalanceLoader get() {
    return new AccountBalanceLoader(
        serviceProvider.get(),
        executorProvider.get(),
        storeProvider.get(),
        requestsProvider.get(),
        errorPolicyProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as the Factory
   * interface.
   */
  public static Factory<AccountBalanceLoader> create(
      Provider<AccountsService> serviceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<AccountsContract.AccountBalanceStore> storeProvider,
      Provider<Queue<AccountBalanceLoader.BalanceRequest>> requestsProvider,
      Provider<ErrorEventPublisher> errorPolicyProvider) {
    return new AccountBalanceLoaderFactory(
        serviceProvider,
        executorProvider,
        storeProvider,
        requestsProvider,
        errorPolicyProvider);
  }
}
