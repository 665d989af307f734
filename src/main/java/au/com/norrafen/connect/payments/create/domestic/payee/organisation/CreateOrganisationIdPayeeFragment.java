/*
 * Shows the screen for adding a payee by organisation ID, built on the shared alias payee
 * fragment. It builds a PayeeComponent from the static application component and a new
 * PayeeProvidesModule, takes its presenter from that factory as a PayeeResult, and injects itself
 * through the factory. newInstance registers the source account in an object registry and stores
 * only the returned key in the fragment arguments. After the base view setup, it sets the title
 * and configures the alias input as plain text with an organisation-ID hint and a maximum length
 * of 256.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.organisation;

import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope;
import au.com.norrafen.connect.payments.create.domestic.payee.di.provider.PayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.di.provider.PayeeFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.di.provider.PayeeProvidesModule;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * UI fragment that allows specification of a payee by organisation ID.
 */
public class CreateOrganisationIdPayeeFragment extends CreateAliasPayeeFragment<PayeeScope.PayeeResult, PayeeScope.PayeeModel, PayeeFactory> implements
        PayeeScope.PayeeInfo, PayeeScope.PayeeDetails {

    @NonNull
    @Override
    protected PayeeFactory createComponent() {
        // Reads the static ConnectApplication.appComponent when this method is called. Each call
        // builds a new component around a fresh PayeeProvidesModule.
        return PayeeComponent.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setModule(new PayeeProvidesModule())
                .build();
    }

    @NonNull
    @Override
    protected PayeeScope.PayeeResult createPresenter(@NonNull PayeeFactory factory) {
        // The presenter is known here only as a PayeeResult, and its concrete class is whatever
        // the factory's providePayeeResult supplies.
        return factory.providePayeeResult();
    }

    @Override
    protected void injectComponent(@NonNull PayeeFactory factory) {
        // Fills this fragment's injectable members from the factory that is passed in.
        factory.inject(this);
    }

    /**
     * Factory method to create an instance of CreateOrganisationIdPayeeFragment with arguments.
     *
     * @param registry  An {@link ObjectRegistryContract} to store the {@code fromAccount}
     * @param fromAccount  An instance of {@link DomesticPaymentAccount}
     */
    public static CreateOrganisationIdPayeeFragment newInstance(@NonNull ObjectRegistryContract registry,
                                                                @NonNull DomesticPaymentAccount fromAccount) {
        Bundle args = new Bundle();

        // Only the registry's string key goes into the Bundle, under key_from_account, and the
        // account object itself does not. Whoever reads the argument must resolve the key through
        // a registry that holds the same entry.
        String fromAccountKey = registry.register(fromAccount);
        args.putString("key_from_account", fromAccountKey);

        // Create fragment
        CreateOrganisationIdPayeeFragment fragment = new CreateOrganisationIdPayeeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        // The base setup runs first, so the title, hint, input type and length settings below
        // overwrite anything it applied to those views.
        super.onViewCreated(savedInstanceState);

        mTitleTextView.setText(R.string.create_organisation_id_payee_title);
        // The content description repeats the visible title string, so accessibility services
        // announce the same text.
        mTitleTextView.setContentDescription(getString(R.string.create_organisation_id_payee_title));

        mFormInputAlias.setHint(R.string.create_organisation_id_payee_organisation_id);
        mFormInputAlias.setContentDescription(getString(R.string.create_organisation_id_payee_organisation_id));
        // Plain text input allows organisation IDs that contain letters, not just digits.
        mFormInputAlias.setInputType(InputType.TYPE_CLASS_TEXT);
        mFormInputAlias.setMaxLength(256);

    }
}
