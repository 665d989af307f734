/*
 * Provider of the host presenter: each get fetches a model from modelProvider, has the module wrap
 * it in a new presenter, and throws NullPointerException if the module returns null.
 */
package au.com.norrafen.connect.transactionfilter.host.di;

import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<TransactionFilterHostContract.Presenter> {
  private final TransactionFilterHostModule module;

  private final Provider<TransactionFilterHostContract.Model2> modelProvider;

  public PresenterFactory(
      TransactionFilterHostModule module,
      Provider<TransactionFilterHostContract.Model2> modelProvider) {
    // These checks only run with assertions enabled; otherwise a null argument is stored and fails
    // in get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public TransactionFilterHostContract.Presenter get() {
    // The model is fetched inside get, so each presenter is built around a model requested for
    // that call.
    TransactionFilterHostContract.Presenter instance =
        module.providePresenter(modelProvider.get());
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<TransactionFilterHostContract.Presenter> create(
      TransactionFilterHostModule module,
      Provider<TransactionFilterHostContract.Model2> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }
}
