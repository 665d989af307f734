package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContracts;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PaymentState by passing a model from modelProvider through the module. The provider is
 * asked for a model on every get().
 */
@SuppressWarnings("unchecked")
public final class PaymentStateFactory implements Factory<DomesticPaymentContracts.PaymentState> {
  private final DomesticPaymentModule module;

  private final Provider<CreateDomesticPaymentModel> modelProvider;

  public PaymentStateFactory(
      DomesticPaymentModule module,
      Provider<CreateDomesticPaymentModel> modelProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DomesticPaymentContracts.PaymentState get() {
    return createState();
  }

  public DomesticPaymentContracts.PaymentState createState() {
    DomesticPaymentContracts.PaymentState state = module.providePaymentState(modelProvider.get());
    // A null from the module fails here with an exception rather than reaching the caller.
    if (state == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return state;
  }

  public static Factory<DomesticPaymentContracts.PaymentState> create(
      DomesticPaymentModule module,
      Provider<CreateDomesticPaymentModel> modelProvider) {
    return new PaymentStateFactory(module, modelProvider);
  }
}
