/*
 * Dagger factory that builds a new AccountGroupsPresenter on each get(). It pulls the executor,
 * error publisher and accounts service from their providers, calls the constructor, then runs
 * member injection on the new instance before returning it.
 */
package au.com.norrafen.connect.accountgroups.impl;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class AccountGroupsPresenterFactory implements Factory<AccountGroupsPresenter> {
  private final MembersInjector<AccountGroupsPresenter> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> commonProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  public AccountGroupsPresenterFactory(
      MembersInjector<AccountGroupsPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> commonProvider,
      Provider<AccountsService> accountsServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, on get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert accountsServiceProvider != null;
    this.accountsServiceProvider = accountsServiceProvider;
  }

  @Override
  public AccountGroupsPresenter get() {
    AccountGroupsPresenter instance =
        new AccountGroupsPresenter(
            executorServiceProvider.get(), commonProvider.get(), accountsServiceProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<AccountGroupsPresenter> create(
      MembersInjector<AccountGroupsPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> commonProvider,
      Provider<AccountsService> accountsServiceProvider) {
    return new AccountGroupsPresenterFactory(
        membersInjector, executorServiceProvider, commonProvider, accountsServiceProvider);
  }
}
