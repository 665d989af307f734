package au.com.norrafen.connect.payments.create.domestic.payee.di.provider;

import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope.PayeeResult;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.CreateOrganisationIdPayeeFragment;

/**
 * This interface exposes the payee presenter and injects the payee fragment.
 */
public interface PayeeFactory {
    /**
     * Each call returns a new presenter, because the component does not cache it.
     */
    PayeeResult providePayeeResult();

    void inject(CreateOrganisationIdPayeeFragment target);
}
