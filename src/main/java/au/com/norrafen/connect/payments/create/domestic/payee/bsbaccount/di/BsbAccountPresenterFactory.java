/*
 * Produces the BSB-account presenter by taking one model and one create-payment presenter from
 * their providers and passing both to the module's providePresenter. The module shown builds a new
 * presenter each time, so each get() returns a distinct presenter. The model and create-payment
 * presenter it wraps are shared only if their own providers reuse instances.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountModel;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountPresenter;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BsbAccountPresenterFactory implements Factory<BsbAccountPresenter> {
  private final BsbAccountPayeeModule module;
  private final Provider<BsbAccountModel> bsbAccountModelProvider;
  private final Provider<CreateDomesticPaymentPresenter> createDomesticPaymentPresenterProvider;

  public BsbAccountPresenterFactory(BsbAccountPayeeModule module,
      Provider<BsbAccountModel> bsbAccountModelProvider,
      Provider<CreateDomesticPaymentPresenter> createDomesticPaymentPresenterProvider) {  
    // These null checks run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert bsbAccountModelProvider != null;
    this.bsbAccountModelProvider = bsbAccountModelProvider;
    assert createDomesticPaymentPresenterProvider != null;
    this.createDomesticPaymentPresenterProvider = createDomesticPaymentPresenterProvider;
  }

  @Override
  public BsbAccountPresenter get() {  
    // Java evaluates arguments left to right, so the model provider is called before the
    // create-payment presenter provider.
    BsbAccountPresenter provided = module.providePresenter(bsbAccountModelProvider.get(), createDomesticPaymentPresenterProvider.get());
    // The module shown never returns null, but any module passed in must keep the non-null
    // contract or get() fails here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the component uses; it stores the three arguments and builds nothing until
   * get().
   */
  public static Factory<BsbAccountPresenter> create(BsbAccountPayeeModule module,
      Provider<BsbAccountModel> bsbAccountModelProvider,
      Provider<CreateDomesticPaymentPresenter> createDomesticPaymentPresenterProvider) {  
    return new BsbAccountPresenterFactory(module, bsbAccountModelProvider, createDomesticPaymentPresenterProvider);
  }
}
