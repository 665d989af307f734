/*
 * Dagger factory for the accounts controller. Each get() resolves the AccountsPresenter and
 * Registry providers and passes them to AccountsModule.provideAccountsController, which builds a
 * new AccountsControllerImpl; a null result is rejected.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.impl.AccountsPresenter;
import au.com.norrafen.connect.common.Registry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideAccountsControllerFactory
    implements Factory<AccountsContract.AccountsController> {
  private final AccountsModule module;

  private final Provider<AccountsPresenter> presenter;

  private final Provider<Registry> registry;

  public ProvideAccountsControllerFactory(
      AccountsModule module,
      Provider<AccountsPresenter> presenter,
      Provider<Registry> registry) {
    // Assertions only: with them disabled, a null provider fails on the first get().
    assert module != null;
    this.module = module;
    assert presenter != null;
    this.presenter = presenter;
    assert registry != null;
    this.registry = registry;
  }

  @Override
  public AccountsContract.AccountsController get() {
    // Both providers are resolved on every call, so whether the presenter and registry are shared
    // depends on those providers, not on this factory.
    AccountsContract.AccountsController controller =
        module.provideAccountsController(presenter.get(), registry.get());
    // A null from the non-nullable provider method is turned into an exception.
    if (controller == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return controller;
  }

  public static Factory<AccountsContract.AccountsController> create(
      AccountsModule module, Provider<AccountsPresenter> presenter, Provider<Registry> registry) {
    return new ProvideAccountsControllerFactory(module, presenter, registry);
  }
}
