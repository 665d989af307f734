/*
 * Builds the business-number payee form on top of the shared alias payee fragment. A caller
 * creates it through newInstance, which places the source account in an object registry and puts
 * only the returned key in the arguments. The fragment builds its own dependency component, asks
 * that component for the screen presenter and has it inject the fragment's fields. It then
 * relabels the shared title and alias input for business numbers and switches the input to a
 * numeric keyboard.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui;

import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentModel;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentNavigation;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentScreenPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentView;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di.DaggerPayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di.PayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.di.PayeeModule;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;

public class BusinessNumberPayeeFragment extends CreateAliasPayeeFragment<PayeeComponentScreenPresenter, PayeeComponentModel, PayeeComponent> implements PayeeComponentNavigation, PayeeComponentView {

    public static BusinessNumberPayeeFragment newInstance(@NonNull ObjectRegistryContract registry, @NonNull DomesticPaymentAccount fromAccount) {
        Bundle args = new Bundle();

        // The account goes into the registry rather than into the Bundle, and only the key travels
        // with the fragment, so reading the account back depends on the registry still holding it.
        String key = registry.register(fromAccount);

        // Whatever reads the arguments must use this exact key string.
        args.putString("key_from_account", key);

        BusinessNumberPayeeFragment fragment = new BusinessNumberPayeeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @NonNull
    protected PayeeComponent createComponent() {
        // Each call builds a new component from the static ConnectApplication.appComponent and a
        // new PayeeModule.
        return DaggerPayeeComponent.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setPayeeModule(new PayeeModule())
                .build();
    }

    @Override
    @NonNull
    protected PayeeComponentScreenPresenter createPresenter(@NonNull PayeeComponent component) {
        return component.getPresenter();
    }

    @Override
    protected void injectComponent(@NonNull PayeeComponent component) {
        component.inject(this);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        mTitleTextView.setText(R.string.create_business_number_payee_title);
        mTitleTextView.setContentDescription(getString(R.string.create_business_number_payee_title));
        mFormInputAlias.setHint(R.string.create_business_number_payee_business_number);
        mFormInputAlias.setContentDescription(getString(R.string.create_business_number_payee_business_number));
        // Input uses the number keyboard class and is capped at 11 characters, and the title and
        // hint above get matching content descriptions so screen readers announce the same text.
        mFormInputAlias.setInputType(InputType.TYPE_CLASS_NUMBER);
        mFormInputAlias.setMaxLength(11);
    }

}
