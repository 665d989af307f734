/*
 * Connects the country model to the picker screen. Binding a view shows the current selection and
 * then either loads the list or filters it again. Model callbacks are passed on to the bound view,
 * and picks are turned into a navigation result. The presenter reaches the model only through the
 * SelectCountryView methods: showLoading performs the load, hideLoading repeats the last filter,
 * and showError filters by a new query.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl;

import androidx.annotation.NonNull;

import java.util.List;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract.LoadState;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;

public class CountryScreenPresenter
        extends BasePresenter<SelectCountryContract.SelectCountryListener, SelectCountryContract.SelectCountryView, SelectCountryContract.SelectCountryCallback>
        implements SelectCountryContract.CountriesLoadedListener, SelectCountryContract.SelectCountryPresenter {

    public CountryScreenPresenter(@NonNull SelectCountryContract.SelectCountryView model) {
        super(model);
    }

    @Override
    protected void onBindView(@NonNull SelectCountryContract.SelectCountryListener view) {
        // This runs before the list request, so the selected country is on screen while the list
        // is still loading.
        view.onCountrySelected2(new CountryItem(getModel().getCountrySelection()));
        // Re-filter the already loaded list, otherwise load it first
        if (getModel().getState().equals(LoadState.READY)) {
            getModel().hideLoading();
        } else {
            getModel().showLoading();
        }
    }

    @Override
    public void onCountriesLoaded(@NonNull final List<CountryItem> countries, @NonNull final String query) {
        SelectCountryContract.SelectCountryListener listener = getView();
        // The model calls this from its executor thread. If no view is bound, the result is
        // dropped.
        if (listener != null) {
            listener.onCountriesReady(countries, query);
        }
    }

    @Override
    public void filterCountries(@NonNull String query) {
        // The query is stored in the model and filtered on its executor, and the result comes back
        // through onCountriesLoaded.
        getModel().showError(query);
    }

    @Override
    public void selectCountry(@NonNull final CountryItem country) {
        // With no navigation callback bound, the pick is ignored.
        SelectCountryContract.SelectCountryCallback callback = getNavigation();
        if (null != callback) {
            // Picking the already selected country cancels instead of returning it
            if (country.getCountry().equals(getModel().getCountrySelection())) {
                callback.finishCancelled();
            } else {
                callback.finishWithCountry(country.getCountry());
            }
        }
    }
}
