/*
 * Shows the country picker, with a search field, the current selection and a list of CountryItems,
 * and returns the picked country to the caller. Countries travel in and out as keys from an object
 * registry rather than as objects. createIntent registers the starting country, the model updater
 * looks it up and seeds the model, and finishWithCountry registers the result. The presenter and
 * model report from executor threads, so each callback that touches views or finishes the screen
 * goes through runOnUiThread. Typing filters through the presenter, and tapping an item or the
 * selected-country text sends it to selectCountry.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.data.CountryListLoader.Country;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccessibilityFocusHelper;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di.DaggerSelectCountryComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di.SelectCountryComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di.SelectCountryModule;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.ui.CountryAdapter;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchViewBehaviour;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.i;

import java.util.List;

public class SelectCountryActivity extends IdleTimeoutActivity<SelectCountryContract.SelectCountryPresenter, SelectCountryContract.SelectCountryView, SelectCountryComponent> implements SelectCountryContract.SelectCountryCallback,
        SelectCountryContract.SelectCountryListener, CountryAdapter.CountrySelectListener, NabSearchViewBehaviour.FocusListener, NabSearchViewBehaviour.QueryListener {

    /**
     * This is the bundle key for the registry key, used both for the incoming country and for the
     * returned result.
     */
    private static final String KEY_COUNTRY = "key_country";

    /**
     * These fields are filled and later set back to null by SelectCountryActivity_ViewBinding.
     */
    @BindView(R.id.country_list_recycler_view)
    NabAccessibilityRecyclerView mCountryListRv;
    @BindView(R.id.country_search_view)
    NabSearchActionView mCountrySearchView;
    @BindView(R.id.selected_country_layout)
    CardView mSelectedCountryLayout;
    @BindView(R.id.selected_country_text_view)
    NabTextView mSelectedCountryTv;
    @BindView(R.id.select_country_layout)
    ViewGroup rootView;

    /**
     * This is created in onPostSetContent. onQuerySubmitted and onQueryChanged use it without a
     * null check, so they rely on that having run first.
     */
    private AccessibilityFocusHelper searchController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    /**
     * Only the key from registry.register goes into the bundle, never the Country itself. The
     * country is looked up again later with getPresenterFactory().retrieve.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @NonNull final ObjectRegistryContract registry,
                                      @NonNull Country country) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COUNTRY, registry.register(country));
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @NonNull
    @Override
    protected SelectCountryComponent createComponent() {
        // Each call builds a new component on top of the application-wide component.
        return DaggerSelectCountryComponent.builder()
                .applicationComponent(ConnectApplication.appComponent)
                .selectCountryModule(new SelectCountryModule()).build();
    }

    @NonNull
    @Override
    protected SelectCountryContract.SelectCountryPresenter createPresenter(@NonNull SelectCountryComponent component) {
        return component.getPresenter();
    }

    @Override
    protected void injectComponent(@NonNull SelectCountryComponent selectCountryComponent) {
        selectCountryComponent.inject(this);
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // setupToolbar runs only when an action bar exists.
            setupToolbar();
        }

        // The activity receives both query and focus events, and onFocusChanged ignores the focus
        // events.
        mCountrySearchView.getNabSearchView().setOnNabQueryTextListener(this);
        mCountrySearchView.getNabSearchView().setOnNabQueryFocusListener(this);
        // The adapter starts empty. onCountriesReady fills it once the presenter delivers a list,
        // and the adapter reports taps back through onCountrySelected.
        CountryAdapter adapter = new CountryAdapter();
        adapter.setListener(this);
        mCountryListRv.setAdapter(adapter);
        mCountryListRv.setLayoutManager(new LinearLayoutManager(this));

        String accessibilityDescription = getString(R.string.create_phone_number_payee_select_country_search_hint_accessibility);
        String accessibilityFocusedDescription = getString(R.string.create_phone_number_payee_select_country_search_hint);
        // This ties the search view and the list together for accessibility focus. Both query
        // callbacks below call into it.
        searchController = new AccessibilityFocusHelper(this, rootView, mCountrySearchView,
                mCountryListRv, null, accessibilityFocusedDescription, accessibilityDescription);
    }

    /**
     * Despite its name, this returns the updater that seeds the model with the incoming country.
     * Missing extras, a missing key, or a failed lookup all fall back to Country.DEFAULT.
     */
    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<SelectCountryContract.SelectCountryView> createModelUpdater() {
        return new MvpContracts.ModelUpdater<SelectCountryContract.SelectCountryView>() {
            @Override
            public void updateModel(SelectCountryContract.SelectCountryView view) {
                applySavedCountry(view);
            }

            public void applySavedCountry(SelectCountryContract.SelectCountryView view) {
                Country country = null;
                Bundle bundle = getIntent().getExtras();
                if (null != bundle) {
                    String countryKey = bundle.getString(KEY_COUNTRY);
                    if (null != countryKey) {
                        // The cast expects a Country under this key. A null lookup result falls
                        // through to Country.DEFAULT below.
                        country = (Country) getPresenterFactory().retrieve(countryKey);
                    }
                }
                view.showCountry(null == country ? Country.DEFAULT : country);
            }
        };

    }

    @Override
    public void onCountrySelected2(@NonNull CountryItem country) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSelectedCountryTv.setText(country.getLabel());
                // The content description is the label followed by the selected suffix string, so
                // screen readers announce this entry as the current choice.
                mSelectedCountryTv.setContentDescription(mSelectedCountryTv.getText() + getString(R.string.create_phone_number_payee_select_country_accessibility_selected));
                i.a(mSelectedCountryTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This item is the current selection, so the presenter answers with
                        // finishCancelled, which cancels the screen.
                        getPresenter().selectCountry(country);
                    }
                });
            }
        });
    }

    @Override
    public void onCountriesReady(@NonNull final List<CountryItem> countries, @NonNull final String query) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast relies on the CountryAdapter set in onPostSetContent.
                CountryAdapter adapter = (CountryAdapter) mCountryListRv.getAdapter();
                // The query and the list are applied together, then notifyDataSetChanged redraws
                // every row, because the list is replaced whole rather than item by item.
                adapter.setSearchText(query);
                adapter.setCountries(countries);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCountrySelected(CountryItem country) {
        // The presenter decides between finishWithCountry and finishCancelled, depending on
        // whether this is already the selected country.
        getPresenter().selectCountry(country);
    }

    /**
     * The success exit. The picked country is registered again and returned under KEY_COUNTRY
     * with RESULT_OK.
     */
    @Override
    public void finishWithCountry(@NonNull final Country country) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The caller gets only a registry key and must retrieve the Country with it.
                intent.putExtra(KEY_COUNTRY, getPresenterFactory().register(country));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The cancel exit. It is reached when the already selected country is picked, and it returns
     * RESULT_CANCELED with no data.
     */
    @Override
    public void finishCancelled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onQuerySubmitted(String query) {
        // Submitting does not filter again, because the list already follows each change through
        // onQueryChanged.
        hideKeyboard(getCurrentFocus());
        searchController.announceFocus();
    }

    @Override
    public void onQueryChanged(String query) {
        // Blank text such as "  " becomes "", which matches every country, so clearing the field
        // shows the full list. Text that is not blank is passed untrimmed.
        getPresenter().filterCountries(TextUtils.isNotBlank(query) ? query : "");
        searchController.focusSearchIfEnabled();
    }

    /**
     * The interface requires this method, and focus changes need no action here.
     */
    @Override
    public void onFocusChanged(View v, boolean hasFocus) {

    }
}
