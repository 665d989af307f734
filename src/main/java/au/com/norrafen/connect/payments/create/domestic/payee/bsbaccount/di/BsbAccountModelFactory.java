/*
 * Supplies BsbAccountModel to the dependency graph by passing a BsbAccountPayeeModel from its
 * provider through the module's provideModel, which exposes it under the interface type. Whether
 * the same model is reused across get() calls depends on the concrete-model provider, because this
 * factory keeps no instance of its own.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di;

import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountModel;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.BsbAccountPayeeModel;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BsbAccountModelFactory implements Factory<BsbAccountModel> {
  private final BsbAccountPayeeModule module;
  private final Provider<BsbAccountPayeeModel> bsbAccountPayeeModelProvider;

  public BsbAccountModelFactory(BsbAccountPayeeModule module,
      Provider<BsbAccountPayeeModel> bsbAccountPayeeModelProvider) {  
    // These assert checks run only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert bsbAccountPayeeModelProvider != null;
    this.bsbAccountPayeeModelProvider = bsbAccountPayeeModelProvider;
  }

  @Override
  public BsbAccountModel get() {  
    // provideModel returns its argument as is, so a null here can only come from the
    // concrete-model provider; the check turns it into an immediate NullPointerException.
    BsbAccountModel provided = module.provideModel(bsbAccountPayeeModelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the component uses; it only stores the two arguments.
   */
  public static Factory<BsbAccountModel> create(BsbAccountPayeeModule module,
      Provider<BsbAccountPayeeModel> bsbAccountPayeeModelProvider) {  
    return new BsbAccountModelFactory(module, bsbAccountPayeeModelProvider);
  }
}
