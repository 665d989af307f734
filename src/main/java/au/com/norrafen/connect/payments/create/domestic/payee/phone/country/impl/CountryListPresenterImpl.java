/*
 * Holds the country list and the current selection for the country picker, and runs its loading
 * and filtering on the executor it passes to BaseModel. showLoading reads countries from
 * CountryListLoader, wraps each one in a CountryItem, sorts them by label, stores the result in
 * countries and marks the state READY. hideLoading and showError filter that stored list by the
 * saved or given query. Each path ends by handing a new list and its query to the listener from
 * getListener, cast to CountriesLoadedListener. Before a load reaches READY, filtering runs over
 * the initial empty list and returns nothing.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.data.CountryListLoader;
import au.com.norrafen.connect.common.data.CountryListLoader.Country;
import au.com.norrafen.connect.common.data.CountryListLoader.CountryList;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract.CountriesLoadedListener;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract.LoadState;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract.SelectCountryView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class CountryListPresenterImpl extends BaseModel implements SelectCountryView {
    /**
     * Each load replaces this list whole rather than changing it in place. It is volatile so
     * executor threads that filter see the latest list. It starts empty, so filtering before a
     * load returns an empty list.
     */
    private volatile List<CountryItem> countries = new ArrayList<>();
    private final CountryListLoader dataSource;
    /**
     * This stays IDLE until the first showLoading, is BUSY while loading, and becomes READY once
     * countries has been assigned. Nothing shown moves it back to IDLE.
     */
    private final AtomicReference<LoadState> state = new AtomicReference<>(LoadState.IDLE);
    /**
     * This stays Country.DEFAULT until showCountry is called with the country handed to the
     * screen.
     */
    private Country selectedCountry = Country.DEFAULT;
    /**
     * This is the last filter text given to showError, and hideLoading reuses it so a rebound view
     * gets the same filtered list. The empty string matches every item.
     */
    private String query = "";

    public CountryListPresenterImpl(
            ExecutorService executor,
            ErrorEventPublisher dispatcher,
            Context context) {

        super(executor, dispatcher);
        // The loader is built here from the Context rather than injected, so each presenter
        // instance reads countries through its own loader.
        dataSource = new CountryListLoader(context);
    }

    @Override
    public void showCountry(@NonNull Country country) {
        selectedCountry = country;
    }

    @NonNull
    @Override
    public Country getCountrySelection() {
        return selectedCountry;
    }

    @Override
    public void showLoading() {
        // The state is set before the task is queued, so a caller that checks getState right away
        // sees BUSY, not IDLE.
        setState(LoadState.BUSY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A new list is built each time so a repeated load does not duplicate entries.
                List<CountryItem> loaded = new ArrayList<>();
                CountryList countryList = dataSource.loadCountries();
                // A null or empty result still leads to an empty list, the READY state and a
                // callback, so the view is not left waiting.
                if (null != countryList && CollectionUtils.isNotEmpty(countryList.getCountries())) {
                    for (Country country : countryList.getCountries()) {
                        loaded.add(new CountryItem(country));
                    }
                    Collections.sort(loaded, new CountryLabelComparator());
                }
                // The list is assigned before READY is set, so anything that sees READY also finds
                // the loaded list.
                countries = loaded;
                setState(LoadState.READY);
                CountriesLoadedListener listener = (CountriesLoadedListener) getListener();
                if (null != listener) {
                    // The listener gets a copy and an empty query, so it receives the full sorted
                    // list and cannot change the stored one.
                    listener.onCountriesLoaded(new ArrayList<>(loaded), "");
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This uses the stored query, so it repeats the most recent filter. With no filter
                // yet, query is "" and every loaded country comes back.
                List<CountryItem> filteredCountries = filterByQuery(query);
                CountriesLoadedListener listener = (CountriesLoadedListener) getListener();
                if (null != listener) {
                    listener.onCountriesLoaded(filteredCountries, query);
                }
            }
        });
    }

    @Override
    public void showError(@NonNull String message) {
        // The query is stored first so that a later hideLoading repeats this filter.
        query = message;
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This filters by the parameter rather than the field, so the result always
                // matches the query sent with it.
                List<CountryItem> filteredCountries = filterByQuery(message);
                CountriesLoadedListener listener = (CountriesLoadedListener) getListener();
                if (null != listener) {
                    listener.onCountriesLoaded(filteredCountries, message);
                }
            }
        });
    }

    @NonNull
    @Override
    public LoadState getState() {
        return state.get();
    }

    private void setState(@NonNull LoadState newState) {
        this.state.set(newState);
    }

    /**
     * The stored order is kept, so results stay sorted by label. Each call returns a new list.
     */
    private List<CountryItem> filterByQuery(@NonNull String query) {
        List<CountryItem> filteredCountries = new ArrayList<>();
        for (CountryItem country : countries) {
            if (matchesAny(query, country.getLabels())) {
                filteredCountries.add(country);
            }
        }

        return filteredCountries;
    }

    // Case-insensitive substring match against any of the given options
    private boolean matchesAny(@NonNull String query, @NonNull String... options) {
        for (String option : options) {
            // Both sides are lowercased with the default locale, so "IND" matches "India (+91)".
            // Null options are skipped, and an empty query matches any option that is not null.
            if (null != option && option.toLowerCase().contains(query.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private class CountryLabelComparator implements Comparator<CountryItem> {
        @Override
        public int compare(CountryItem lhs, CountryItem rhs) {
            // Items are ordered by the full label, which starts with the name. String.compareTo is
            // case-sensitive by character code, so "Zambia (+260)" sorts before "aland (+358)".
            return lhs.getLabel().compareTo(rhs.getLabel());
        }
    }
}
