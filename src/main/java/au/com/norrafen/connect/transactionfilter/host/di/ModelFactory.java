/*
 * Provider of the host model for the component: each get asks the implementation provider for a
 * TransactionFilterHostModel, passes it through the module's provideModel, and fails with
 * NullPointerException if the result is null.
 */
package au.com.norrafen.connect.transactionfilter.host.di;

import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<TransactionFilterHostContract.Model2> {
  private final TransactionFilterHostModule module;

  private final Provider<TransactionFilterHostModel> implProvider;

  public ModelFactory(
      TransactionFilterHostModule module, Provider<TransactionFilterHostModel> implProvider) {
    // These asserts only fire with assertions enabled; otherwise null arguments are stored and
    // fail later, in get.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TransactionFilterHostContract.Model2 get() {
    TransactionFilterHostContract.Model2 instance = module.provideModel(implProvider.get());
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  /**
   * Static creator that the component calls; it matches the constructor.
   */
  public static Factory<TransactionFilterHostContract.Model2> create(
      TransactionFilterHostModule module, Provider<TransactionFilterHostModel> implProvider) {
    return new ModelFactory(module, implProvider);
  }
}
