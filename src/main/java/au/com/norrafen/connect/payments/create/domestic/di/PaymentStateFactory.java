/*
 * Adapts DomesticPaymentModule.providePaymentState to Provider, taking its input from a model
 * provider. get and createState do the same work, and create is a static shortcut to the
 * constructor.
 */
package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PaymentStateFactory implements Factory<DomesticPaymentContract.DomesticPaymentModel> {
  private final DomesticPaymentModule module;

  private final Provider<CreateDomesticPaymentPresenter> modelProvider;

  public PaymentStateFactory(
      DomesticPaymentModule module,
      Provider<CreateDomesticPaymentPresenter> modelProvider) {
    // These asserts only run with assertions enabled; otherwise null arguments surface on the
    // first get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DomesticPaymentContract.DomesticPaymentModel get() {
    return createState();
  }

  public DomesticPaymentContract.DomesticPaymentModel createState() {
    // modelProvider is called on every invocation and the result is not cached, so repeated gets
    // return whatever new models that provider yields.
    DomesticPaymentContract.DomesticPaymentModel state = module.providePaymentState(modelProvider.get());
    // Turns a null from the module into an immediate error rather than passing it on to the view
    // state factory.
    if (state == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return state;
  }

  public static Factory<DomesticPaymentContract.DomesticPaymentModel> create(
      DomesticPaymentModule module,
      Provider<CreateDomesticPaymentPresenter> modelProvider) {
    return new PaymentStateFactory(module, modelProvider);
  }
}
