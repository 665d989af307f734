/*
 * Adapts ConfirmDomesticPaymentModule.provideView to a Factory. Each get takes a
 * ConfirmDomesticPaymentPresenter implementation from the stored provider and passes it through
 * the module, which returns it as the view-type object; a null result is rejected.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.component;

import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewFactory
implements Factory<ConfirmDomesticPayment.ConfirmDomesticPaymentView> {
    private final ConfirmDomesticPaymentModule module;
    /**
     * Supplies the presenter implementation, not a view. The component feeds it from the
     * ConfirmDomesticPaymentPresenter factory.
     */
    private final Provider<ConfirmDomesticPaymentPresenter> viewProvider;

    public ViewFactory(
            ConfirmDomesticPaymentModule module,
            Provider<ConfirmDomesticPaymentPresenter> viewProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ConfirmDomesticPayment.ConfirmDomesticPaymentView get() {
        // provideView returns its argument, so this is null only if the upstream provider yields
        // null.
        ConfirmDomesticPayment.ConfirmDomesticPaymentView provided =
                module.provideView(viewProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ConfirmDomesticPayment.ConfirmDomesticPaymentView> create(
            ConfirmDomesticPaymentModule module,
            Provider<ConfirmDomesticPaymentPresenter> viewProvider) {
        return new ViewFactory(module, viewProvider);
    }
}
