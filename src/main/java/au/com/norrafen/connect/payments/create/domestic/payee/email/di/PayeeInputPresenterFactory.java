/*
 * Adapts CreateEmailPayeeModule.provideView into a Dagger factory. Each get pulls an
 * EmailPayeePresenter from its provider, passes it through the module and rejects a null result
 * with NullPointerException. The create method is a static shorthand for the constructor.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email.di;

import au.com.norrafen.connect.payments.create.domestic.payee.email.PayeeContracts;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayeeInputPresenterFactory implements Factory<PayeeContracts.PayeeInputPresenter> {

    private final CreateEmailPayeeModule module;

    private final Provider<EmailPayeePresenter> emailPayeePresenterProvider;

    public PayeeInputPresenterFactory(CreateEmailPayeeModule module, Provider<EmailPayeePresenter> emailPayeePresenterProvider) {

        // The asserts run only with assertions enabled, so otherwise a null argument shows up
        // later as a NullPointerException inside get.
        assert module != null;
        this.module = module;

        assert emailPayeePresenterProvider != null;
        this.emailPayeePresenterProvider = emailPayeePresenterProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PayeeContracts.PayeeInputPresenter get() {
        // Nothing is cached: every call asks the provider again.
        PayeeContracts.PayeeInputPresenter instance = module.provideView(emailPayeePresenterProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static Factory<PayeeContracts.PayeeInputPresenter> create(CreateEmailPayeeModule module, Provider<EmailPayeePresenter> emailPayeePresenterProvider) {
        return new PayeeInputPresenterFactory(module, emailPayeePresenterProvider);
    }
}
