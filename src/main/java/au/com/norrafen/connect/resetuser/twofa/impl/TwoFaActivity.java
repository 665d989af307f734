/*
 * Drives the screen where the user enters a one-time security code during the reset-user flow,
 * serving as both the presenter's interactor and its router. It is launched either with challenge
 * details (last three digits, user id, transaction id, expiry) or with only a user id and a resend
 * flag, and populateState copies those extras into the State handed to the model updater. Button
 * taps go to the presenter, and presenter callbacks are wrapped in runOnUiThread so text, inline
 * errors and alert dialogs change on the main thread. When a token arrives, its fields are mangled
 * with the injected PinMangler and sent for a result to the personal-information screen, whose
 * outcome under request code 0 decides how this screen finishes.
 */
package au.com.norrafen.connect.resetuser.twofa.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.resetuser.AuthTokenParcelable;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationActivity;
import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.di.DaggerTwoFaComponent;
import au.com.norrafen.connect.resetuser.twofa.di.TwoFaComponent;
import au.com.norrafen.connect.resetuser.twofa.di.TwoFaModule;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.accessibility.AccessibleTextNormalizer;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.securitysdk.PinMangler;

import com.appdynamics.eumagent.runtime.i;

import javax.inject.Inject;

public class TwoFaActivity extends MvpActivity<TwoFaContract.Presenter, TwoFaContract.State, TwoFaComponent>
        implements TwoFaContract.Interactor, TwoFaContract.Router {

    /**
     * Assigned during injectComponent and read only by onTokenReceived, so injection must happen
     * before a token can arrive or the mangle calls would throw a NullPointerException.
     */
    @Inject
    PinMangler pinMangler;

    /**
     * These three view fields stay null until bindViews runs, so the show and apply methods below
     * must not be reached before the views are bound.
     */
    private TextView paragraph1View;
    private TextView paragraph2View;
    private FormInputEditText securityCodeInput;


    protected void attachPresenter(@NonNull TwoFaComponent component) {
        injectComponent(component);
    }

    @NonNull
    @Override
    protected TwoFaContract.Presenter createPresenter(@NonNull TwoFaComponent component) {
        // Goes through the protected resolvePresenter, so a subclass can change how the presenter
        // is obtained without overriding this method.
        TwoFaContract.Presenter presenter = resolvePresenter(component);
        return presenter;
    }

    @NonNull
    @Override
    protected TwoFaComponent createComponent() {
        // Delegates to the protected buildComponent so a subclass can supply a different
        // component.
        return buildComponent();
    }

    /**
     * The parameters are stored under different key names: phoneNumber goes under key_user_id,
     * deviceId under key_txn_id and expiresAt under key_auth_challenge_expiry_seconds, and
     * populateState reads them back under those same keys.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String last3Digits, @NonNull String phoneNumber, @NonNull String deviceId, long expiresAt) {
        return new Intent(context, TwoFaActivity.class)
                .putExtra("key_destination_last_three_digits", last3Digits)
                .putExtra("key_user_id", phoneNumber)
                .putExtra("key_txn_id", deviceId)
                .putExtra("key_auth_challenge_expiry_seconds", expiresAt);
    }

    /**
     * Carries only the user id and the resend flag, so populateState takes its resend branch and
     * leaves the digits, transaction id and expiry in the State unset.
     */
    public static Intent createResendIntent(@NonNull Context context, @NonNull String phoneNumber) {
        return new Intent(context, TwoFaActivity.class)
                .putExtra("key_user_id", phoneNumber)
                .putExtra("key_resend_code_on_load", true);
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<TwoFaContract.State> createModelUpdater() {
        return state -> populateState(state);
    }

    /**
     * The user id is copied on both paths. With the resend flag it calls setCodeValid(true) and
     * reads nothing else. Without it, it copies the three challenge extras, where a missing string
     * extra gives null and a missing expiry gives 0L.
     */
    private void populateState(TwoFaContract.State state) {
        state.setPhoneNumber(getIntent().getStringExtra("key_user_id"));
        if (getIntent().getBooleanExtra("key_resend_code_on_load", false)) {
            state.setCodeValid(true);
        } else {
            state.setCode(getIntent().getStringExtra("key_destination_last_three_digits"));
            state.setDeviceId(getIntent().getStringExtra("key_txn_id"));
            state.setExpiresAt(getIntent().getLongExtra("key_auth_challenge_expiry_seconds", 0L));
        }
    }

    @NonNull
    protected TwoFaComponent buildComponent() {
        // Reads the static ConnectApplication.appComponent, so that field must be set before this
        // activity asks for its component; each build gets a fresh TwoFaModule.
        return DaggerTwoFaComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .twoFaModule(new TwoFaModule())
                .build();
    }

    @NonNull
    protected TwoFaContract.Presenter resolvePresenter(@NonNull TwoFaComponent component) {
        return component.getPresenter();
    }

    protected void injectComponent(@NonNull TwoFaComponent component) {
        component.inject(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The ids must exist in the layout returned by getLayoutId, otherwise findViewById returns
        // null. The lambdas passed for the cancel, primary and resend button ids each call the
        // matching private handler below.
        paragraph1View = findViewById(R.id.modal_full_screen_paragraph1);
        paragraph2View = findViewById(R.id.modal_full_screen_paragraph2);
        securityCodeInput = findViewById(R.id.security_code_form_input);
        i.a(findViewById(R.id.modal_full_screen_cancel_button), view -> onCancelClicked(view));
        i.a(findViewById(R.id.modal_full_screen_primary_button), view -> onPrimaryClicked(view));
        i.a(findViewById(R.id.resend_code_button), view -> onResendClicked(view));
    }

    private void onCancelClicked(View view) {
        requestCancel();
    }

    private void onPrimaryClicked(View view) {
        submitCode();
    }

    private void onResendClicked(View view) {
        requestResend();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used in onTokenReceived. RESULT_OK from the
        // personal-information screen ends this screen with RESULT_OK through showLoading, and any
        // other result code ends it with RESULT_CANCELED. Other request codes are ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    showLoading();
                } else {
                    cancel();
                }
                break;
        }
    }

    @Override
    public void showMessage(@Nullable String s) {
        runOnUiThread(() -> updateDestinationText(s));
    }

    private void updateDestinationText(String s) {
        // Input that is null or shorter than three characters leaves the paragraph unchanged.
        // Otherwise only the last three characters reach CT0150, e.g. "0412345678" gives "678",
        // and the content description is built from the same label by AccessibleTextNormalizer's
        // spellOutDigits.
        if (s != null && s.length() >= 3) {
            String labelText = getString(R.string.CT0150, s.substring(s.length() - 3, s.length()));
            paragraph1View.setText(labelText);
            paragraph1View.setContentDescription(new AccessibleTextNormalizer(labelText).spellOutDigits().getText());
        }
    }

    @Override
    public void showTitle(@Nullable String s) {
        runOnUiThread(() -> updateUserIdentifierText(s));
    }

    private void updateUserIdentifierText(String s) {
        // A null or empty string leaves the paragraph unchanged; otherwise the whole string is
        // inserted into CT0151.
        if (s != null && !s.isEmpty()) {
            String labelText = getString(R.string.CT0151, s);
            paragraph2View.setText(labelText);
            paragraph2View.setContentDescription(new AccessibleTextNormalizer(labelText).spellOutDigits().getText());
        }
    }

    @Override
    public void finishActivity() {
        // Shows the REG022 alert without a positive listener, so tapping OK calls nothing on the
        // presenter, unlike the dialog from restartFlow.
        runOnUiThread(() -> buildLockoutDialog());
    }

    private void buildLockoutDialog() {
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.REG022_title)
                .setContent(R.string.REG022)
                .setContentDescription(getString(R.string.REG022_accessibility))
                .setPositiveButton(R.string.button_ok_got_it)
                .setCancelable(true)
                .create());
    }

    @Override
    public void restartFlow() {
        runOnUiThread(() -> buildLockedDialogWithExit());
    }

    private void buildLockedDialogWithExit() {
        // This builds the same REG022 dialog as buildLockoutDialog, but tapping OK also goes
        // through onLockedAcknowledged to the presenter's onPause.
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.REG022_title)
                .setContent(R.string.REG022)
                .setContentDescription(getString(R.string.REG022_accessibility))
                .setPositiveButton(R.string.button_ok_got_it)
                .setPositiveListener((dialog, which) -> onLockedAcknowledged(dialog, which), true)

                .setCancelable(true)
                .create());
    }

    private void onLockedAcknowledged(DialogInterface dialog, int which) {
        getPresenter().onPause();
    }

    @Override
    public void showLoading() {
        // Ends the screen with RESULT_OK for the caller. The same path runs when the
        // personal-information screen returns RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void release() {
        // Result code 5 differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so the
        // caller can tell this exit apart from both.
        setResult(5);
        finish();
    }

    @Override
    public void onTokenReceived(AuthToken token) {
        // The access token, token type and bearer token are always mangled. Expires and the idle
        // timeout are turned into strings first, e.g. 3600 becomes "3600". The refresh token, id
        // token and idle timeout stay null when absent instead of being mangled.
        AuthTokenParcelable authTokenParcelable = new AuthTokenParcelable(
                pinMangler.mangle(token.getAccessToken()),
                pinMangler.mangle(token.getTokenType()),
                pinMangler.mangle(String.valueOf(token.getExpires())),
                (token.getRefreshToken() != null) ? pinMangler.mangle(token.getRefreshToken()) : null,
                (token.getIdToken() != null) ? pinMangler.mangle(token.getIdToken()) : null,
                (token.getIdleTimeout() != null) ? pinMangler.mangle(String.valueOf(token.getIdleTimeout())) : null,
                pinMangler.mangle(token.getBearerToken()));
        // Request code 0 ties the personal-information screen's result back to the case in
        // onActivityResult.
        startActivityForResult(PersonalInformationActivity.newIntent(this, authTokenParcelable), 0);
    }

    private void showLoadingRes() {
        super.showLoadingRes(R.string.loading);
    }

    @Override
    public void goBack() {
        // Shows the base class's loading indicator with R.string.loading, switching to the main
        // thread first.
        runOnUiThread(() -> showLoadingRes());
    }

    private void dismissLoading2() {
        // Calls the base implementation directly, because calling dismissLoading() from the lambda
        // would run this override again.
        super.dismissLoading();
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(() -> dismissLoading2());
    }

    @Override
    public void goToHome() {
        // Shows the same REG022 alert as finishActivity, with no positive listener.
        runOnUiThread(() -> buildGenericErrorDialog());
    }

    private void buildGenericErrorDialog() {
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.REG022_title)
                .setContent(R.string.REG022)
                .setContentDescription(getString(R.string.REG022_accessibility))
                .setPositiveButton(R.string.button_ok_got_it)
                .setCancelable(true)
                .create());
    }

    @Override
    public void goToSuccess() {
        // Puts REG023 on the code field as an inline error and passes the same text to
        // dialogHelper.announceRes against the field's edit text.
        runOnUiThread(() -> applyCodeInvalidError());
    }

    private void applyCodeInvalidError() {
        securityCodeInput.showErrorRes(R.string.REG023);
        dialogHelper.announceRes(securityCodeInput.getEditTextView(), R.string.REG023, securityCodeInput.getEditTextView());
    }

    @Override
    public void goToLogin() {
        // Same pattern as goToSuccess, but with the REG018 message.
        runOnUiThread(() -> applyCodeIncorrectError());
    }

    private void applyCodeIncorrectError() {
        securityCodeInput.showErrorRes(R.string.REG018);
        dialogHelper.announceRes(securityCodeInput.getEditTextView(), R.string.REG018, securityCodeInput.getEditTextView());
    }

    @Override
    public void goToSettings() {
        runOnUiThread(()-> buildLockoutErrorDialog());
    }

    private void buildLockoutErrorDialog() {
        // A REG019 alert whose OK button goes through onLockoutAcknowledged to the presenter's
        // onResume. No setCancelable call is made here, so the builder's default applies.
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.REG019_title)
                .setContent(R.string.REG019)
                .setContentDescription(getString(R.string.REG019_accessibility))
                .setPositiveButton(R.string.button_ok_got_it)
                .setPositiveListener((dialog, which) -> onLockoutAcknowledged(dialog, which), true)

                .create());
    }

    private void onLockoutAcknowledged(DialogInterface dialog, int which) {
        getPresenter().onResume();
    }

    private void requestCancel() {
        // The cancel button ends up here and calls the presenter's onSubmitClicked. If no
        // presenter is attached yet, the tap is dropped.
        TwoFaContract.Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onSubmitClicked();
        }
    }

    private void submitCode() {
        TwoFaContract.Presenter presenter = getPresenter();
        if (presenter != null) {
            // Sends the field's current text at the moment of the tap to onCodeChanged; nothing
            // happens without a presenter.
            presenter.onCodeChanged(securityCodeInput.getText().toString());
        }
    }

    private void requestResend() {
        TwoFaContract.Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onResendClicked();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in bindViews.
        return R.layout.activity_reset_user_two_fa;
    }
}
