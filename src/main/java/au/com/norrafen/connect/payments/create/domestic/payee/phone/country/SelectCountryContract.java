/*
 * Defines the roles of a country-picking screen as nested interfaces built on the MvpContracts
 * base types. The presenter is typed by its listener, view and callback, and it takes selection
 * and filter requests. Its callback closes the screen either cancelled or with a chosen
 * CountryListLoader.Country. The listener receives the country list together with a country name,
 * and a separate listener receives loaded lists paired with a filter string.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country;

import androidx.annotation.NonNull;

import java.util.List;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.data.CountryListLoader;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;

public interface SelectCountryContract extends MvpContracts {

    interface SelectCountryListener extends MvpContracts.View2 {

        void onCountriesReady(@NonNull final List<CountryItem> countries,
                              @NonNull String countryName);

        void onCountrySelected2(@NonNull CountryItem country);
    }

    /**
     * The three values reported by SelectCountryView.getState.
     */
    enum LoadState {
        IDLE,
        BUSY,
        READY
    }

    interface SelectCountryView extends Model2 {

        void hideLoading();

        void showLoading();

        void showCountry(@NonNull CountryListLoader.Country country);

        void showError(@NonNull String message);

        /**
         * The selection is declared non-null, so an implementation must have a value to return
         * even before anything is picked.
         */
        @NonNull
        CountryListLoader.Country getCountrySelection();

        @NonNull
        LoadState getState();
    }

    interface SelectCountryPresenter extends Presenter<SelectCountryListener,
            SelectCountryView, SelectCountryCallback> {

        void selectCountry(@NonNull CountryItem country);

        void filterCountries(@NonNull String filter);
    }

    interface SelectCountryCallback extends Navigator {

        void finishCancelled();

        void finishWithCountry(@NonNull CountryListLoader.Country selection);
    }

    interface CountriesLoadedListener {

        void onCountriesLoaded(@NonNull List<CountryItem> countries,
                               @NonNull String filter);
    }
}
