/*
 * Dagger factory that yields the screen's model by passing the business-number presenter from its
 * provider through PayeeModule.adaptModel, and fails with a NullPointerException if the module
 * returns null.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeePresenter;

public final class PayeeModelFactory implements Factory<PayeeComponentContract.PayeeComponentModel> {
  private final PayeeModule module;

  /**
   * Supplies the presenter that becomes the model; it is asked once per get.
   */
  private final Provider<BusinessNumberPayeePresenter> modelProvider;

  public PayeeModelFactory(PayeeModule module, Provider<BusinessNumberPayeePresenter> modelProvider) {
    // The asserts run only with assertions enabled; otherwise a null argument is stored and fails
    // later in provideModel.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayeeComponentContract.PayeeComponentModel get() {
    return provideModel();
  }

  public static Factory<PayeeComponentContract.PayeeComponentModel> create(PayeeModule module,
      Provider<BusinessNumberPayeePresenter> modelProvider) {
    return new PayeeModelFactory(module, modelProvider);
  }

  public PayeeComponentContract.PayeeComponentModel provideModel() {
    PayeeComponentContract.PayeeComponentModel provided = module.adaptModel(modelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
