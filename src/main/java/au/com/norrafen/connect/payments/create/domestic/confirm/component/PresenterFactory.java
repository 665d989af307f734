/*
 * Adapts ConfirmDomesticPaymentModule.providePresenter to a Factory. Each get pulls a
 * ConfirmDomesticPaymentView from the stored provider, hands it to the module, and rejects a null
 * result with NullPointerException.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.component;

import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory
implements Factory<ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter> {
    private final ConfirmDomesticPaymentModule module;
    /**
     * Despite its name, this supplies the view-type argument, which in the component is
     * ViewFactory's output.
     */
    private final Provider<ConfirmDomesticPayment.ConfirmDomesticPaymentView> presenterProvider;

    public PresenterFactory(
            ConfirmDomesticPaymentModule module,
            Provider<ConfirmDomesticPayment.ConfirmDomesticPaymentView> presenterProvider) {
        // These asserts act only when assertions are enabled. Otherwise a null is accepted here
        // and fails at the first get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter get() {
        ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter provided =
                module.providePresenter(presenterProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter> create(
            ConfirmDomesticPaymentModule module,
            Provider<ConfirmDomesticPayment.ConfirmDomesticPaymentView> presenterProvider) {
        return new PresenterFactory(module, presenterProvider);
    }
}
