/*
 * Supplies an AccountViewFormatter for the history graph. On every get() it fetches
 * AndroidResources from its provider and passes them to HistoryModule.provideAccountsHelper. A
 * null from the module becomes a NullPointerException rather than entering the graph.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.common.AndroidResources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsHelperFactory implements Factory<AccountViewFormatter> {
  private final HistoryModule module;

  private final Provider<AndroidResources> androidResourcesProvider;

  public AccountsHelperFactory(
      HistoryModule module, Provider<AndroidResources> androidResourcesProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and first fails with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert androidResourcesProvider != null;
    this.androidResourcesProvider = androidResourcesProvider;
  }

  @Override
  public AccountViewFormatter get() {
    AccountViewFormatter provided = module.provideAccountsHelper(androidResourcesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry used by HistoryComponentImpl; it gives the same result as calling the
   * constructor.
   */
  public static Factory<AccountViewFormatter> create(
      HistoryModule module, Provider<AndroidResources> androidResourcesProvider) {
    return new AccountsHelperFactory(module, androidResourcesProvider);
  }
}
