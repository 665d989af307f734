/*
 * Screen where the user types the activation code. Each edit goes to SmsCodePresenter, which
 * decides whether the submit button shows; the confirm tap asks it to submit. The presenter
 * answers through the SmsView and SmsNavigator methods this activity implements. On success it
 * opens PinEntryActivity with the QR and SMS data, on failure it shows a snackbar, and showResend
 * opens the registration help screen. injectDependencies hands this activity to the presenter in
 * both roles.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.help.presentation.view.RegistrationHelpActivity;
import au.com.norrafen.connect.registration.injection.DaggerActivationCodeComponent;
import au.com.norrafen.connect.registration.di.module.SmsPresenterDeps;
import au.com.norrafen.connect.registration.presentation.presenter.SmsCodePresenter;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class ActivationCodeActivity extends BaseActivity<SmsCodePresenter> implements SmsCodePresenter.SmsNavigator, SmsCodePresenter.SmsView {
    /**
     * Filled by ActivationCodeActivity_ViewBinding and set back to null by its unbind, so it is
     * only usable while the activity is bound.
     */
    @BindView(R.id.activation_code_input)
    NabAccessibleEditText codeInput;

    @BindView(R.id.activation_code_button)
    Button activateButton;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Assumes the theme supplies an action bar; the up arrow it shows is handled as
        // android.R.id.home in onOptionsItemSelected, which finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Focus goes to the code field at creation, and again in onResume, so typing can start at
        // once and accessibility services land on the field.
        codeInput.requestFocus();
        AccessibilityUtils.focusView(codeInput);

    }

    @Override
    protected void injectDependencies() {
        // The same activity is passed twice because SmsPresenterDeps takes it once as the view and
        // once as the navigator.
        DaggerActivationCodeComponent.builder().initialize(ConnectApplication.appComponent).
                smsPresenterDeps(new SmsPresenterDeps(this, this)).build().inject(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown on every resume and hidden in onPause, so it does not stay open
        // over the next screen.
        showKeyboard(codeInput);
        AccessibilityUtils.focusView(codeInput);

    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(codeInput);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the help action is delegated to the presenter; both cases
        // still fall through to super, which reports whether the item was handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.toolbar_help_action) {
            getPresenter().resendSms();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onVerified(String qrData, String smsData) {
        // The extra keys "qr_data" and "sms_data" are the contract with PinEntryActivity, which
        // must read them under the same names.
        Intent intent = new Intent(ActivationCodeActivity.this, PinEntryActivity.class);
        intent.putExtra("qr_data", qrData);
        intent.putExtra("sms_data", smsData);
        startActivity(intent);
    }

    @Override
    public void showResend() {
        startActivity(new Intent(this, RegistrationHelpActivity.class));
    }

    @OnTextChanged(R.id.activation_code_input)
    public void onCodeChange(CharSequence text) {
        // Runs on every keystroke through the TextWatcher set up in the binding; the presenter
        // always gets the whole current text, not the change.
        getPresenter().onCodeChanged(text.toString());
    }

    @OnClick(R.id.activation_code_button)
    public void onConfirmationClicked() {
        getPresenter().submitCode();
    }


    @Override
    public void setSubmitEnabled(boolean enabled) {
        // GONE removes the button from the layout instead of greying it out, so an incomplete code
        // leaves nothing to tap.
        activateButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        // The message has no format placeholders, so an empty argument array is passed; the
        // snackbar is anchored to the screen's root view.
        setSnackbar(new SnackbarHelper.SnackbarBuilder(findViewById(R.id.activation_code_root), settings, messageHelper).withMessageRes(R.string.activation_code_error_message, new Object[0]).build());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code;
    }
}
