/*
 * Builds the payee screen's PayeeResult by taking a model and a CreateDomesticPaymentPresenter
 * from their providers and passing both to PayeeProvidesModule.create. Each get repeats this, so
 * every call asks both providers afresh and yields a new OrganisationPayeePresenter. The model is
 * fetched before the domestic presenter, since Java evaluates arguments from left to right.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.di.provider;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayeeResultProvider implements Factory<PayeeScope.PayeeResult> {
  private final PayeeProvidesModule module;
  private final Provider<PayeeScope.PayeeModel> modelProvider;
  private final Provider<CreateDomesticPaymentPresenter> domesticInputProvider;

  public PayeeResultProvider(
      PayeeProvidesModule module,
      Provider<PayeeScope.PayeeModel> modelProvider,
      Provider<CreateDomesticPaymentPresenter> domesticInputProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert domesticInputProvider != null;
    this.domesticInputProvider = domesticInputProvider;
  }

  @Override
  public PayeeScope.PayeeResult get() {
    PayeeScope.PayeeResult result = module.create(modelProvider.get(), domesticInputProvider.get());
    // The create shown in PayeeProvidesModule always returns a new object, so this check fires
    // only if a module subclass passed to the builder returns null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PayeeScope.PayeeResult> create(
      PayeeProvidesModule module,
      Provider<PayeeScope.PayeeModel> modelProvider,
      Provider<CreateDomesticPaymentPresenter> domesticInputProvider) {
    return new PayeeResultProvider(module, modelProvider, domesticInputProvider);
  }
}
