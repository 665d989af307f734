/*
 * Shows the phone-number payee entry screen on top of the shared alias payee fragment and routes
 * the choice of country through a separate picker activity. The component is built from the
 * application component and a PhonePayeeModule, and it supplies both the presenter and the field
 * injection. A tap on the country card goes to the presenter, which calls back onItemSelected to
 * start SelectCountryActivity. The result returns in onActivityResult as a key into the presenter
 * store, and the country found under that key goes to the presenter's setState. The presenter then
 * calls showSelectedAccount and showCountryList to update the label and the focus.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.data.CountryListLoader.Country;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeCountryView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeSubView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.SelectCountryActivity;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.di.PhonePayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.di.PhonePayeeComponentImpl;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.di.PhonePayeeModule;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.OnClick;

public class CreatePhonePayeeFragment
        extends CreateAliasPayeeFragment
        implements PhonePayeeSubView, PhonePayeeCountryView {

    @BindView(R.id.create_payee_country_code_select) CardView mCardViewCountrySelect;
    @BindView(R.id.create_payee_country_code) NabTextView mCountryCodeTextView;

    @Override
    protected void injectComponent(@NonNull Object component) {
        injectView((PhonePayeeComponent) component);
    }

    @Override
    protected @NonNull MvpContracts.Presenter createPresenter(@NonNull Object component) {
        return presenterFrom((PhonePayeeComponent) component);
    }

    @Override
    protected @NonNull Object createComponent() {
        return buildComponent();
    }

    public static CreatePhonePayeeFragment newInstance(@NonNull ObjectRegistryContract registry,
                                                       @NonNull DomesticPaymentAccount source) {
        final Bundle args = new Bundle();
        // Only the key returned by the registry goes into the arguments, not the account object
        // itself.
        args.putString("key_from_account", registry.register(source));
        final CreatePhonePayeeFragment fragment = new CreatePhonePayeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected @NonNull PhonePayeeComponent buildComponent() {
        // Each call builds a fresh component from the application-wide component and a new module.
        return PhonePayeeComponentImpl.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setPhonePayeeModule(new PhonePayeeModule())
                .build();
    }

    protected @NonNull PhonePayeeContract.PhonePayeePresenter presenterFrom(
            @NonNull PhonePayeeComponent component) {
        return component.getPresenter();
    }

    protected void injectView(@NonNull PhonePayeeComponent component) {
        component.inject(this);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        // The shared setup runs first, and then the title and alias field get phone-specific text
        // and content descriptions.
        super.onViewCreated(savedInstanceState);
        mTitleTextView.setText(R.string.create_phone_number_payee_title);
        mTitleTextView.setContentDescription(getString(R.string.create_phone_number_payee_title));
        mFormInputAlias.setHint(R.string.create_phone_number_payee_phone_number);
        mFormInputAlias.setContentDescription(getString(R.string.create_phone_number_payee_phone_number));
        // Number-class input brings up a digit keyboard, and the typed number is capped at 30
        // characters.
        mFormInputAlias.setInputType(InputType.TYPE_CLASS_NUMBER);
        mFormInputAlias.setMaxLength(30);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_domestic_payment_phone_payee_entry;
    }

    @OnClick(R.id.create_payee_country_code_select)
    void onCountryCodeSelectClicked() {
        ((PhonePayeePresenter) getPresenter()).onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 850 is the request code that onItemSelected passes to startActivityForResult; any other
        // code goes to the base fragment, and a result other than OK leaves the current country
        // unchanged.
        if (requestCode == 850) {
            if (resultCode == Activity.RESULT_OK) {
                final Bundle extras = data.getExtras();
                // The picker returns a key, not the country itself, so the country must already be
                // in the presenter store under that key when this lookup runs.
                final String countryKey = extras.getString("key_country");
                final Country country = (Country) CreatePhonePayeeFragment
                        .this.getPresenterStore()
                        .retrieve(countryKey);
                ((PhonePayeePresenter) getPresenter()).setState(country);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemSelected(final @NonNull Country country) {
        // Whichever thread the presenter calls from, the activity is started on the UI thread. The
        // picker receives the presenter store and the country selected now.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(
                        SelectCountryActivity.createIntent(getContext(), getPresenterStore(), country),
                        850
                );
            }
        });
    }

    @Override
    public void showSelectedAccount(final @NonNull CountryItem country) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mCountryCodeTextView.setText(country.getLabel());
            }
        });
    }

    @Override
    public void showCountryList() {
        // Moves focus back onto the country selector when the helper is enabled
        if (getAccessibilityAnnouncer().isEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getAccessibilityAnnouncer().clearFocus(mCardViewCountrySelect);
                    getAccessibilityAnnouncer().requestFocus(mCardViewCountrySelect);
                }
            });
        }
    }
}
