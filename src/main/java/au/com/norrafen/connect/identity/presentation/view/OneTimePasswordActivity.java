/*
 * Shows a one-time code under OtpCountdownPresenter in one of three layouts: a plain password, a
 * payment verification with date, amount and payment ID, or a transaction verification with three
 * separate values. Each show method swaps texts, title and section visibility. It then rebuilds a
 * spelled-out content description so screen readers read the code character by character. The
 * presenter also feeds showCountdown with remaining seconds and calls showTimeout. Which expiry
 * message is spoken depends on the last show method called, because both verification modes
 * overwrite expiredMessageResId.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.di.OneTimePasswordComponent;
import au.com.norrafen.connect.identity.di.ScreenDependencies;
import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.domain.PaymentDetails;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity to display the one time password
 */
public class OneTimePasswordActivity extends BaseActivity<OtpCountdownPresenter> implements OtpCountdownPresenter.CountdownNavigator, OtpCountdownPresenter.CountdownView {

    @BindView(R.id.display_otp_header) MultiColorTextView otpHeaderText;
    @BindView(R.id.otp_display_message) TextView otpDisplayMessage;
    @BindView(R.id.otp_text) TextView oneTimePasswordText;
    @BindView(R.id.timer_icon) ImageView timerIcon;
    @BindView(R.id.timer_text) TextView timerText;
    @BindView(R.id.timer_text_accessibility) TextView timerTextAccessibility;
    @BindView(R.id.display_otp_regenerate_button) Button regenerateButton;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.transaction_signing_manual) View transactionSigningManualView;
    @BindView(R.id.transaction_signing) View transactionSigningView;
    @BindView(R.id.first_value) TextView firstValue;
    @BindView(R.id.second_value) TextView secondValue;
    @BindView(R.id.third_value) TextView thirdValue;

    @BindView(R.id.payment) TextView payment;
    @BindView(R.id.payment_date) TextView paymentDate;
    @BindView(R.id.payment_id) TextView paymentId;

    /**
     * Not set by view binding; it must be set before showOtpValue, showTransactionVerification or
     * showTimeout, which all read it through applyTaskDescription.
     */
    AccessibilityAnnouncer accessibilityHelper;

    /**
     * Starts as the OTP expiry message; both verification modes replace it with the transaction
     * one, which showCountdown announces at one second.
     */
    @StringRes private int expiredMessageResId = R.string.otp_countdown_expired_accessiblity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_time_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted to the code view with a 1000 ms delay, so the focus move and load announcement
        // happen after onCreate has returned.
        oneTimePasswordText.postDelayed(new Runnable() {
            @Override
            public void run() {
                oneTimePasswordText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                announceViewText(R.id.one_time_password_root, R.string.otp_display_load_acessibility_first_load);
            }
        }, 1000);

    }

    @Override
    protected void injectDependencies() {
        OneTimePasswordComponent.builder()
                .applicationComponent(ConnectApplication.appComponent)
                .module(new ScreenDependencies(this, this))
                .build()
                .injectOneTimePasswordActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter and super is not called, so the activity stays open
        // unless the presenter navigates away.
        getPresenter().onCancelClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_done_action:
                // The done action goes to onBackClicked, a different presenter path from the
                // cancel call made by the hardware Back button.
                getPresenter().onBackClicked();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.display_otp_regenerate_button) void onRegenerateClick() {
        getPresenter().onResendClicked();
    }

    @Override
    public void showOtpValue(String otpValue) {
        // Selection is switched on or off by touch-exploration state before the code is shown.
        applyTaskDescription();
        oneTimePasswordText.setText(otpValue);
        toolbar.setTitle(getString(R.string.otp_display_activity_title));
        otpHeaderText.setText(getString(R.string.display_otp_header));
        otpHeaderText.applyHighlight();
        regenerateButton.setText(R.string.display_otp_button);
        transactionSigningView.setVisibility(View.GONE);
        transactionSigningManualView.setVisibility(View.GONE);

        // Must come after setText, because the description is built from the view's current text.
        setOtpContentDescription(R.string.otp_display_load_acessibility);
    }

    @Override
    public void showPaymentVerification(String paymentInitiationKey, PaymentDetails details) {
        // The key is shown even when details is null; only the date, amount and ID rows are left
        // untouched then.
        oneTimePasswordText.setText(paymentInitiationKey);
        if (details != null) {
            // A dd/MM/yyyy input becomes a dd MMM yyyy label and a dd MMMM yyyy description, so
            // the screen reader hears the full month name.
            paymentDate.setText(formatDate(details.getDate(), "dd MMM yyyy"));
            paymentDate.setContentDescription(formatDate(details.getDate(), "dd MMMM yyyy"));
            payment.setText(formatPayment(details.getPayment()));
            payment.setContentDescription(formatPaymentAccessibility(details.getPayment()));
            paymentId.setText(details.getPaymentId());
            paymentId.setContentDescription(spellCharacters(details.getPaymentId()));
        }

        setTitle(R.string.display_transaction_activity_title);
        getSupportActionBar().setTitle(getString(R.string.display_transaction_activity_title));
        toolbar.invalidate();
        styleToolbarTitle();
        otpHeaderText.setText(getString(R.string.display_transaction_signing_header));
        otpHeaderText.applyHighlight();
        regenerateButton.setText(R.string.display_transaction_signing_button);
        otpDisplayMessage.setVisibility(View.GONE);
        transactionSigningView.setVisibility(View.VISIBLE);
        transactionSigningManualView.setVisibility(View.GONE);
        setOtpContentDescription(R.string.tsc_display_load_acessibility);
        // Set after the content description so later countdown announcements use the transaction
        // expiry text.
        expiredMessageResId = R.string.tsc_countdown_expired_accessiblity;
    }

    private String formatDate(String originalDate, String formatString) {
        // On a ParseException the input is returned unchanged, so an unexpected date format is
        // shown as received; both formatters use the default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat(formatString);
        Date date;
        try {
            date = inputFormat.parse(originalDate);
        } catch (ParseException e) {
            return originalDate;
        }
        String formattedDate = outputFormat.format(date);
        return formattedDate;
    }

    private String formatPayment(String originalPayment) {
        // Expects a currency code, a space, then the amount, split at the first space; "AUD 12.50"
        // becomes "12.50 (AUD)".
        int indexOf = originalPayment.indexOf(" ");
        String currencyCode = originalPayment.substring(0, indexOf);
        String amount = originalPayment.substring(indexOf + 1);
        return amount + " (" + currencyCode + ")";
    }

    private String formatPaymentAccessibility(String originalPayment) {
        int indexOf = originalPayment.indexOf(" ");
        String currencyCode = originalPayment.substring(0, indexOf);
        String amount = originalPayment.substring(indexOf + 1);
        // Same split as formatPayment, but the code is spelled out, so "AUD 12.50" becomes "12.50
        // (A,U,D,)".
        return amount + " (" + spellCharacters(currencyCode) + ")";
    }

    private String spellCharacters(String input) {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            // Every character, the last one included, gets a trailing comma: "123" becomes
            // "1,2,3," and an empty input gives an empty string.
            sb.append(c + ",");
        }
        return sb.toString();
    }

    private void setOtpContentDescription(@StringRes int id) {
        String text = spellCharacters(oneTimePasswordText.getText().toString());
        // The resource is a format string that takes the spelled-out code as its one argument.
        oneTimePasswordText.setContentDescription(getString(id, text));
    }

    private void applyTaskDescription() {
        // With touch exploration on, the code is neither clickable nor selectable; otherwise both
        // are enabled so the user can select the text.
        if (accessibilityHelper.isTouchExplorationActive()) {
            oneTimePasswordText.setClickable(false);
            oneTimePasswordText.setTextIsSelectable(false);
        } else {
            oneTimePasswordText.setClickable(true);
            oneTimePasswordText.setTextIsSelectable(true);
        }
    }

    @Override
    public void showTransactionVerification(String code, String digit1, String digit2, String digit3) {
        // Same layout switch as showPaymentVerification, but it shows the manual section and hides
        // the payment section.
        applyTaskDescription();
        oneTimePasswordText.setText(code);
        firstValue.setText(digit1);
        firstValue.setContentDescription(spellCharacters(digit1));
        secondValue.setText(digit2);
        secondValue.setContentDescription(spellCharacters(digit2));
        thirdValue.setText(digit3);
        thirdValue.setContentDescription(spellCharacters(digit3));

        setTitle(R.string.display_transaction_activity_title);
        getSupportActionBar().setTitle(getString(R.string.display_transaction_activity_title));
        toolbar.invalidate();
        styleToolbarTitle();
        otpHeaderText.setText(getString(R.string.display_transaction_signing_header));
        otpHeaderText.applyHighlight();
        regenerateButton.setText(R.string.display_transaction_signing_button);
        otpDisplayMessage.setVisibility(View.GONE);
        transactionSigningManualView.setVisibility(View.VISIBLE);
        transactionSigningView.setVisibility(View.GONE);
        setOtpContentDescription(R.string.tsc_display_load_acessibility);
        expiredMessageResId = R.string.tsc_countdown_expired_accessiblity;
    }

    @Override
    public void showTimeout() {
        applyTaskDescription();
        // The code area shows the error title text, the header is emptied and the timer icon
        // hidden; the timer text keeps whatever the last countdown wrote.
        oneTimePasswordText.setText(R.string.alert_title_error);
        otpHeaderText.setText("");
        otpDisplayMessage.setVisibility(View.GONE);
        timerIcon.setVisibility(View.GONE);
    }

    @Override
    public void showCountdown(int seconds) {
        String secondsStr = String.valueOf(seconds);
        // Pad single-digit values with a leading zero
        if (seconds < 10) {
            secondsStr = "0" + String.valueOf(seconds);
        }
        // For 7 seconds the visible text gets "07" while the accessible text gets the plain int 7.
        timerText.setText(getString(R.string.one_time_password_time_remaining, secondsStr));
        timerTextAccessibility.setText(getString(R.string.one_time_password_time_remaining_accessiblity, seconds));

        // Announcements fire only at exactly 10 and 1, so a countdown that skips those values says
        // nothing; the expiry message is spoken at 1, not 0.
        if (seconds == 10) {
            announceViewText(R.id.one_time_password_root, R.string.otp_countdown_ten_seconds_accessiblity);
        }
        else if (seconds == 1) {
            announceViewText(R.id.one_time_password_root, expiredMessageResId);
        }

    }

    @Override
    public void navigateWithOtp(String otp) {
        Intent intent = new Intent(this, OtpPinEntryActivity.class);
        // CLEAR_TOP closes any activities above an OtpPinEntryActivity already in the task; the
        // code travels in the "otp_destination" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("otp_destination", otp);
        startActivity(intent);
    }

    @Override
    public void navigateToResend() {
        Intent intent = new Intent(this, TransactionSigningActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void showDefaultError() {
        Intent startHome = new Intent(this, UserOptionsActivity.class);
        // Any default error sends the user to UserOptionsActivity, with CLEAR_TOP closing
        // activities above an existing instance in its task.
        startHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startHome);
    }
}
