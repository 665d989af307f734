/*
 * Same as the plain balance-store factory but calls provideBalanceStoreV2, which builds its own
 * AccountBalanceStore, so the two bindings never return the same instance.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.connect.accounts.AccountsContract;

import dagger.internal.Factory;

public final class ProvideBalanceStoreV2Factory implements Factory<AccountsContract.AccountBalanceStore> {
  private final AccountsModule module;

  public ProvideBalanceStoreV2Factory(AccountsModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountsContract.AccountBalanceStore get() {
    AccountsContract.AccountBalanceStore store = module.provideBalanceStoreV2();
    // A null from the module is rejected rather than injected.
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<AccountsContract.AccountBalanceStore> create(AccountsModule module) {
    return new ProvideBalanceStoreV2Factory(module);
  }
}
