/*
 * Email variant of the alias payee screen. newInstance registers the source account in the object
 * registry and stores only the returned key in the arguments bundle. Three overrides give
 * CreateAliasPayeeFragment a new email component, the presenter from that component, and injection
 * of this fragment. onViewCreated turns the shared title and alias field into an email address
 * input.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email;

import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.email.di.DaggerCreateEmailPayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.email.di.CreateEmailPayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.email.di.CreateEmailPayeeModule;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;

public class EmailPayeeFragment extends CreateAliasPayeeFragment implements PayeeContracts.PayeeListener, PayeeContracts.PayeeScreen {

    public static EmailPayeeFragment newInstance(@NonNull final ObjectRegistryContract objectRegistry,
                                                 @NonNull final DomesticPaymentAccount account) {

        // The account object stays in the registry; the bundle holds only the String key that
        // register returns, under "key_from_account".
        Bundle bundle = new Bundle();
        bundle.putString("key_from_account", objectRegistry.register(account));

        EmailPayeeFragment fragment = new EmailPayeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    protected CreateEmailPayeeComponent createComponent() {
        // Builds a new component with a new module on each call, from the app-wide
        // ConnectApplication.appComponent.
        return DaggerCreateEmailPayeeComponent.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setModule(new CreateEmailPayeeModule())
                .build();
    }

    @NonNull
    @Override
    protected PayeeContracts.PayeePresenter createPresenter(@NonNull Object componentObject) {
        // The cast expects the object produced by createComponent; any other type throws
        // ClassCastException.
        CreateEmailPayeeComponent component = (CreateEmailPayeeComponent) componentObject;
        return component.providePresenter();
    }

    @Override
    protected void injectComponent(@NonNull Object componentObject) {
        // Same cast as createPresenter; inject then fills this fragment's injectable fields.
        CreateEmailPayeeComponent component = (CreateEmailPayeeComponent) componentObject;
        component.inject(this);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        // Calls super first, then replaces the shared layout's title and alias field settings with
        // email-specific ones.
        super.onViewCreated(savedInstanceState);

        mTitleTextView.setText(R.string.create_email_payee_title);
        mTitleTextView.setContentDescription(getString(R.string.create_email_payee_title));
        mFormInputAlias.setHint(R.string.create_email_payee_email_address);
        mFormInputAlias.setContentDescription(getString(R.string.create_email_payee_email_address));
        // Combines the text class with the email-address variation, so the keyboard can offer an
        // email layout; setMaxLength caps input at 256 characters.
        mFormInputAlias.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mFormInputAlias.setMaxLength(256);
    }
}
