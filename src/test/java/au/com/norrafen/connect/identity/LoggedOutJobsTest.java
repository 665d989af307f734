package au.com.norrafen.connect.identity;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.registerDevice;
import static au.com.norrafen.connect.identity.Screens.tap;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import au.com.belvivik.figaro.capture.CaptureActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.view.DeviceLockedActivity;
import au.com.norrafen.connect.identity.presentation.view.FirstTimeLoginActivity;
import au.com.norrafen.connect.identity.presentation.view.OneTimePasswordActivity;
import au.com.norrafen.connect.identity.presentation.view.OtpPinEntryActivity;
import au.com.norrafen.connect.identity.presentation.view.TransactionSigningActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;


/**
 * The logged-out jobs, from the logged-out home the splash opens for a registered device: login,
 * one-time passwords, transaction signing (typed or scanned) and the lock-out after too many wrong PINs.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutJobsTest {

    @Test
    public void homeOffersLoginOneTimePasswordAndMore() {
        UserOptionsActivity home = open(UserOptionsActivity.class);
        click(home, R.id.mobile_login_button);
        next(FirstTimeLoginActivity.class);
        click(home, R.id.one_time_password_button);
        assertEquals("otp", next(OtpPinEntryActivity.class).getStringExtra("otp_destination"));

        click(home, R.id.more_option);
        tap(home.findViewById(R.id.list_view_help), 0);
        next(TransactionSigningActivity.class);
    }

    @Test
    public void firstLoginTakesTheCustomerIdToThePin() {
        FirstTimeLoginActivity login = open(FirstTimeLoginActivity.class);
        type(login, R.id.user_id_txt, "1234");
        click(login, R.id.submit_user_id_button);
        assertNull("a short ID goes nowhere", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(login, R.id.user_id_txt, "1234567890");
        click(login, R.id.submit_user_id_button);
        assertEquals("1234567890", next(LoginPinActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void forgotPinExplainsRecoveryWhileResetIsOff() {
        registerDevice("2580");
        LoginPinActivity login = open(LoginPinActivity.createIntent(RuntimeEnvironment.getApplication(), "1234567890"));
        click(login, R.id.forgot_pin_link);
        open(next(ForgotPinActivity.class));
    }

    @Test
    public void pinGivesAOneTimePassword() {
        registerDevice("2580");
        OtpPinEntryActivity pin = open(new Intent(RuntimeEnvironment.getApplication(), OtpPinEntryActivity.class)
                .putExtra("otp_destination", "otp"));
        typePin(pin, "2580");
        OneTimePasswordActivity otp = follow(OneTimePasswordActivity.class);
        String code = ((TextView) otp.findViewById(R.id.otp_text)).getText().toString();
        assertTrue(code, code.matches("\\d{8}"));
    }

    @Test
    public void scannedTransactionQrMeetsTheBanksSignatureCheck() {
        registerDevice("2580");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TransactionSigningActivity signing = open(TransactionSigningActivity.class);
        click(signing, R.id.scan_button);
        Intent scan = next(CaptureActivity.class);
        CaptureActivity scanner = open(scan);
        scanner.deliver("{\"m\":\"00\",\"o\":\"\",\"c\":{\"i\":82,\"d\":\"4711\"}}");
        shadowOf(signing).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains(signing.getString(R.string.REG001_title)));
    }

    @Test
    public void tooManyWrongPinsLockTheDevice() {
        registerDevice("2580");
        OtpPinEntryActivity pin = open(new Intent(RuntimeEnvironment.getApplication(), OtpPinEntryActivity.class)
                .putExtra("otp_destination", "otp"));
        for (int i = 0; i < 4; i++) {
            typePin(pin, "1111");
        }
        DeviceLockedActivity locked = follow(DeviceLockedActivity.class);
        locked.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_dismiss_action));
        next(IntroductionActivity.class);
    }
}
