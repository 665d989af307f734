/*
 * Wraps AccountsModule.provideAccountsFilter as a Dagger Factory. A new filter is built on each
 * get(), and a null from the module becomes an exception instead of being injected.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.impl.AccountsFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the AccountsFilter from provideAccountsFilter, resolving the accounts service on every
 * get().
 */
public final class ProvideAccountsApiFactory implements Factory<AccountsFilter> {
  private final AccountsModule module;

  private final Provider<AccountsService> accountsService;

  public ProvideAccountsApiFactory(
      AccountsModule module, Provider<AccountsService> accountsService) {
    // These checks run only with Java assertions enabled.
    assert module != null;
    this.module = module;
    assert accountsService != null;
    this.accountsService = accountsService;
  }

  @Override
  public AccountsFilter get() {
    AccountsFilter filter = module.provideAccountsFilter(accountsService.get());
    // The module method is a non-nullable provider, so a null here stops injection at once rather
    // than leaving a null field.
    if (filter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return filter;
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<AccountsFilter> create(
      AccountsModule module, Provider<AccountsService> accountsService) {
    return new ProvideAccountsApiFactory(module, accountsService);
  }
}
