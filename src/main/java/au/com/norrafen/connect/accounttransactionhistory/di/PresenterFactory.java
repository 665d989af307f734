/*
 * Supplies the HistoryPresenter. Each get() pulls a HistoryModel from its provider, which in
 * HistoryComponentImpl is a ModelFactory, and hands it to HistoryModule.providePresenter. A null
 * from the module becomes a NullPointerException, so callers of get() never see null.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory
    implements Factory<AccountTransactionHistoryContract.HistoryPresenter> {
  private final HistoryModule module;

  private final Provider<AccountTransactionHistoryContract.HistoryModel> modelProvider;

  public PresenterFactory(
      HistoryModule module,
      Provider<AccountTransactionHistoryContract.HistoryModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountTransactionHistoryContract.HistoryPresenter get() {
    // The model is fetched inside get() rather than in the constructor, so each presenter receives
    // whatever the model provider returns at that moment.
    AccountTransactionHistoryContract.HistoryPresenter provided =
        module.providePresenter(modelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry used by HistoryComponentImpl, equivalent to the constructor.
   */
  public static Factory<AccountTransactionHistoryContract.HistoryPresenter> create(
      HistoryModule module,
      Provider<AccountTransactionHistoryContract.HistoryModel> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }
}
