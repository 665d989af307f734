/*
 * Adapts CreateEmailPayeeModule.providePresenter into a Dagger factory for the email screen
 * presenter. Each get pulls the input presenter and the domestic payment presenter from their
 * providers and lets the module combine them. It throws NullPointerException if the module returns
 * null.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.email.PayeeContracts;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayeePresenterFactory implements Factory<PayeeContracts.PayeePresenter> {

    private final CreateEmailPayeeModule module;

    private final Provider<PayeeContracts.PayeeInputPresenter> inputPresenterProvider;

    private final Provider<CreateDomesticPaymentPresenter> domesticPresenterProvider;

    public PayeePresenterFactory(CreateEmailPayeeModule module, Provider<PayeeContracts.PayeeInputPresenter> inputPresenterProvider, Provider<CreateDomesticPaymentPresenter> domesticPresenterProvider) {

        // These asserts fire only with assertions enabled; without them a null is stored here and
        // fails on the first get.
        assert module != null;
        this.module = module;

        assert inputPresenterProvider != null;
        this.inputPresenterProvider = inputPresenterProvider;

        assert domesticPresenterProvider != null;
        this.domesticPresenterProvider = domesticPresenterProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PayeeContracts.PayeePresenter get() {
        // The input presenter is fetched before the domestic one, matching the module method's
        // parameter order, and both are requested anew on every call.
        PayeeContracts.PayeePresenter instance = module.providePresenter(inputPresenterProvider.get(), domesticPresenterProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static Factory<PayeeContracts.PayeePresenter> create(CreateEmailPayeeModule module, Provider<PayeeContracts.PayeeInputPresenter> inputPresenterProvider, Provider<CreateDomesticPaymentPresenter> domesticPresenterProvider) {
        return new PayeePresenterFactory(module, inputPresenterProvider, domesticPresenterProvider);
    }
}
