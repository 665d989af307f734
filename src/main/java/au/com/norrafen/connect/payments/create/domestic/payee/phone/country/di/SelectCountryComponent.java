/*
 * Exposes the two entry points the country screen needs: member injection of a
 * SelectCountryActivity and retrieval of its presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di;

import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.SelectCountryActivity;

public interface SelectCountryComponent {

    void inject(SelectCountryActivity activity);
    SelectCountryContract.SelectCountryPresenter getPresenter();
}
