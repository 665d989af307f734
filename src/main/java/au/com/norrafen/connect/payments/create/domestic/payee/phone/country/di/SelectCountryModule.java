/*
 * Binds the screen's contract types: a CountryListPresenterImpl serves as the SelectCountryView,
 * and that view is wrapped in a new CountryScreenPresenter to act as the presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di;

import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.CountryListPresenterImpl;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.CountryScreenPresenter;

public class SelectCountryModule {

    public SelectCountryContract.SelectCountryPresenter providePresenter(
            final SelectCountryContract.SelectCountryView view) {
        return new CountryScreenPresenter(view);
    }

    /**
     * Package-private, and it returns its argument unchanged, so the view is the same object as
     * the implementation passed in.
     */
    SelectCountryContract.SelectCountryView provideView(
            final CountryListPresenterImpl selectCountryRepository) {
        return selectCountryRepository;
    }
}
