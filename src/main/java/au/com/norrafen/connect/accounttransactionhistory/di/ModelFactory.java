/*
 * Supplies the HistoryModel by asking its provider for a TransactionHistoryPresenter and passing
 * it through HistoryModule.provideModel, which returns it unchanged. Every get() asks the provider
 * again. A null result throws a NullPointerException instead of reaching PresenterFactory.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionHistoryPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory
    implements Factory<AccountTransactionHistoryContract.HistoryModel> {
  private final HistoryModule module;

  private final Provider<TransactionHistoryPresenter> presenterProvider;

  public ModelFactory(
      HistoryModule module, Provider<TransactionHistoryPresenter> presenterProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AccountTransactionHistoryContract.HistoryModel get() {
    AccountTransactionHistoryContract.HistoryModel provided = module.provideModel(presenterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry used by HistoryComponentImpl, equivalent to the constructor.
   */
  public static Factory<AccountTransactionHistoryContract.HistoryModel> create(
      HistoryModule module, Provider<TransactionHistoryPresenter> presenterProvider) {
    return new ModelFactory(module, presenterProvider);
  }
}
