/*
 * Asks for the user's PIN before a one-time password is shown, and turns presenter outcomes into
 * screen changes. The activity is both the view and the navigator for OtpVerificationPresenter.
 * PIN input goes from the pin view straight to the presenter, and the presenter calls back to open
 * the password screen, report the attempts left, show the locked dialog or route to a reset. Every
 * route to OneTimePasswordActivity carries the signing secret under "otp_data". Depending on the
 * flow, it also carries payment and QR data or the list of entered values. The PIN is cleared
 * after each outcome.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.identity.di.OtpPinEntryComponent;
import au.com.norrafen.connect.identity.di.PinDependencies;
import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.domain.PaymentDetails;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class OtpPinEntryActivity extends BaseActivity<OtpVerificationPresenter> implements
        OtpVerificationPresenter.OtpVerificationNavigator,
        OtpVerificationPresenter.OtpVerificationView {

    @BindView(R.id.forgot_pin_link) TextView forgotPinLink;
    @BindView(com.google.android.gms.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pin_view) IdentityPinView pinView;
    @BindView(R.id.pin_container) FrameLayout pinContainer;

    /**
     * The inner edit text of the pin view that receives key input. The keyboard is shown and
     * hidden against it.
     */
    private AlwaysReadyBackspaceEditText pinEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otp_pin_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the up arrow, whose press arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The presenter itself becomes the PIN listener. The accessibility string resource is
        // passed in with it.
        pinView.setPinListener(getPresenter(), R.string.login_pin_entry_accessibility);
        pinEditText = pinView.pinPlaceholderEditText;
        pinView.clearPin();
        pinView.requestFocus();
    }

    @Override
    protected void injectDependencies() {
        // PinDependencies receives this activity in both roles, matching the navigator and view
        // interfaces it implements.
        OtpPinEntryComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .pinDependencies(new PinDependencies(this, this))
                .build()
                .injectOtpPinEntryActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is opened on every resume and closed on every pause, so it follows the
        // screen as it comes and goes.
        showKeyboard(pinEditText);
        // Moves accessibility focus to the PIN container so that screen readers start there.
        AccessibilityUtils.focusView(pinContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(pinEditText);
    }

    @Override
    public void onDestroy() {
        // The pin view is reset before the base class's teardown runs.
        pinView.reset();
        super.onDestroy();
    }

    @OnClick(R.id.forgot_pin_link)
    public void onForgotPinClicked() {
        getPresenter().onResetClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, but super is still called and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOtpScreen(String signingSecret) {
        Intent intent = new Intent(OtpPinEntryActivity.this, OneTimePasswordActivity.class);
        // Plain password flow: only the signing secret is passed.
        intent.putExtra("otp_data", signingSecret);
        startActivity(intent);
        pinView.clearPin();
    }

    @Override
    public void showQrPayment(String signingSecret, String qrData, PaymentDetails paymentDetails) {
        Intent intent = new Intent(OtpPinEntryActivity.this, OneTimePasswordActivity.class);
        intent.putExtra("otp_data", signingSecret);
        // QR payment flow: the payment details and the raw QR data are added alongside the secret.
        intent.putExtra("payment_data", paymentDetails);
        intent.putExtra("qr_data", qrData);
        startActivity(intent);
        pinView.clearPin();
    }

    @Override
    public void showTscVerification(String signingSecret, ArrayList<String> tscValues) {
        Intent intent = new Intent(OtpPinEntryActivity.this, OneTimePasswordActivity.class);
        intent.putExtra("otp_data", signingSecret);
        // Verification flow: the entered values go as a string ArrayList under "input_data".
        intent.putExtra("input_data", tscValues);
        startActivity(intent);
        pinView.clearPin();
    }

    @Override
    public void showResetUnavailable() {
        // Clears the PIN and reopens the keyboard before leaving for the forgot-PIN screen.
        pinView.clearPin();
        showKeyboard(pinEditText);

        final Intent intent = new Intent(this, ForgotPinActivity.class);
        startActivity(intent);
    }

    private void openResetUser() {
        Intent intent = new Intent(this, ResetUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void showResetUser() {
        // Posted to the UI thread, so the presenter may call this from another thread.
        runOnUiThread(this::openResetUser);
    }

    @Override
    public void showAttemptsLeft(int attemptsLeft) {
        // After a wrong PIN, the entry is cleared and a snackbar shows how many attempts remain.
        pinView.clearPin();

        setSnackbar(new SnackbarHelper.SnackbarBuilder(
                findViewById(R.id.otp_pin_entry_root), settings, messageHelper)
                .withMessage(getResources().getQuantityString(R.plurals.LOG002, attemptsLeft, attemptsLeft))
                .withCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // Once the snackbar goes away, focus returns to the PIN for typing and for
                        // screen readers.
                        pinView.requestFocus();
                        AccessibilityUtils.focusView(pinContainer);
                    }
                })
                .build());
    }

    @Override
    public void showPin(String pin) {
        pinView.setTransactionSigningValues(pin);
    }

    @Override
    public void setTitle(@StringRes int titleRes) {
        // The title is set on the action bar and through the Activity's CharSequence setTitle
        // overload, which is a different method from this int one. The toolbar title is then
        // restyled.
        getSupportActionBar().setTitle(getString(titleRes));
        setTitle(getString(titleRes));

        styleToolbarTitle();
    }

    @Override
    public void showPinLocked() {
        // Like showResetUser, this is posted to the UI thread before the dialog is built.
        runOnUiThread(this::showResetDialog);
    }

    private void showResetDialog() {
        showKeyboard(pinEditText);
        // Any visible attempts snackbar is dismissed so it does not stay under the locked dialog.
        if (snackbar != null) snackbar.dismiss();

        DialogInterface.OnClickListener onConfirmClicked = this::onResetUserConfirmed;

        AlertDialog dialog = new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG015_title)
                .setContent(R.string.LOG015)
                .setContentDescription(getString(R.string.LOG015))
                .setPositiveButton(R.string.button_reset_user)
                .setPositiveListener(onConfirmClicked, true)
                .create();

        showDialog(dialog);
    }

    private void onResetUserConfirmed(DialogInterface dialogInterface, int i) {
        // Confirming only tells the presenter through onCloseClicked. The presenter decides what
        // follows, such as calling showResetUser.
        getPresenter().onCloseClicked();
    }
}
