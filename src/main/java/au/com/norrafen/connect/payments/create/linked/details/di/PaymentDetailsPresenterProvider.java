/*
 * Adapts PaymentDetailsModule.providePresenter to a provider. Each get() pulls a view model from
 * the injected provider, hands it to the module and rejects a null result.
 */
package au.com.norrafen.connect.payments.create.linked.details.di;

import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsViewModel;

public final class PaymentDetailsPresenterProvider implements dagger.internal.Factory<PaymentDetailsPresenter> {

   private final PaymentDetailsModule module;

   private final javax.inject.Provider<PaymentDetailsViewModel> viewModelProvider;

   @Override
   public PaymentDetailsPresenter get() {
      return providePresenter();
   }

   public PaymentDetailsPresenterProvider(
           PaymentDetailsModule module,
           javax.inject.Provider<PaymentDetailsViewModel> viewModelProvider) {
      // The asserts only run with assertions enabled. Without them a null argument passes here and
      // fails later, at get().
      assert module != null;
      this.module = module;
      assert viewModelProvider != null;
      this.viewModelProvider = viewModelProvider;
   }

   public PaymentDetailsPresenter providePresenter() {
      // The view model is fetched anew on each call, so its provider decides whether presenters
      // share one.
      PaymentDetailsPresenter paymentDetailsPresenter = module.providePresenter(viewModelProvider.get());
      if (paymentDetailsPresenter == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return paymentDetailsPresenter;
   }

   /**
    * Static factory used by DaggerPaymentDetailsComponent. It adds nothing beyond the constructor.
    */
   public static dagger.internal.Factory<PaymentDetailsPresenter> create(
           PaymentDetailsModule module, javax.inject.Provider<PaymentDetailsViewModel> viewModelProvider) {
      return new PaymentDetailsPresenterProvider(module, viewModelProvider);
   }
}
