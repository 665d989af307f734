/*
 * Supplies the payee screen's model by taking a BusinessNamePayeePresenter from the injected
 * provider and passing it through PayeeProvidesModule.asModel, which returns it unchanged as a
 * PayeeModel. Nothing is cached, so each get asks the provider again, and a null result becomes a
 * NullPointerException instead of reaching PayeeResultProvider.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.di.provider;

import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.BusinessNamePayeePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayeeModelProvider implements Factory<PayeeScope.PayeeModel> {
  private final PayeeProvidesModule module;
  private final Provider<BusinessNamePayeePresenter> modelProvider;

  /**
   * The asserts check only when assertions are enabled; otherwise a null argument surfaces as a
   * NullPointerException on the first get.
   */
  public PayeeModelProvider(
      PayeeProvidesModule module, Provider<BusinessNamePayeePresenter> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayeeScope.PayeeModel get() {
    PayeeScope.PayeeModel model = module.asModel(modelProvider.get());
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<PayeeScope.PayeeModel> create(
      PayeeProvidesModule module, Provider<BusinessNamePayeePresenter> modelProvider) {
    return new PayeeModelProvider(module, modelProvider);
  }
}
