/*
 * Adapts PaymentDetailsModule.provideViewModel to a provider. Each get() asks the presenter
 * provider for a LinkedPaymentDetailsPresenter, passes it to the module and returns it typed as
 * the view model, throwing if the module returns null.
 */
package au.com.norrafen.connect.payments.create.linked.details.di;

import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsViewModel;
import au.com.norrafen.connect.payments.create.linked.details.impl.LinkedPaymentDetailsPresenter;

public final class PaymentDetailsViewModelProvider implements dagger.internal.Factory<PaymentDetailsViewModel> {

    private final PaymentDetailsModule module;

    private final javax.inject.Provider<LinkedPaymentDetailsPresenter> presenterProvider;

    @Override
    public PaymentDetailsViewModel get() {
        return provideViewModel();
    }

    public PaymentDetailsViewModelProvider(
            PaymentDetailsModule module,
            javax.inject.Provider<LinkedPaymentDetailsPresenter> presenterProvider) {
        // Checked only with assertions enabled. Without them a null module or provider fails with
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public PaymentDetailsViewModel provideViewModel() {
        PaymentDetailsViewModel paymentDetailsViewModel =
                module.provideViewModel(presenterProvider.get());
        // The module returns its argument unchanged, so this fires only if the presenter provider
        // itself returned null.
        if (paymentDetailsViewModel == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return paymentDetailsViewModel;
    }

    public static dagger.internal.Factory<PaymentDetailsViewModel> create(
            PaymentDetailsModule module,
            javax.inject.Provider<LinkedPaymentDetailsPresenter> presenterProvider) {
        return new PaymentDetailsViewModelProvider(module, presenterProvider);
    }
}
