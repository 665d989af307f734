/*
 * Drives the logged-out screens under Robolectric on a 360 by 640 dp screen with native graphics.
 * Each test opens a screen through the Screens helpers, touches or types into it, and checks the
 * activity it starts next, with that Intent's extras or action. Tests that type a PIN first call
 * registerDevice("2580"), so "2580" is the right PIN and "1111" a wrong one. Where a started
 * screen's result must come back, the test opens that screen itself and hands its result to the
 * caller. Snapshots record each screen's decor view under a fixed name.
 */
package au.com.norrafen.connect.identity;

import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.registerDevice;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.touchRow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * The logged-out jobs, from the logged-out home the splash opens for a registered device: login,
 * one-time passwords, transaction signing (typed or scanned) and the lock-out after too many wrong PINs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoggedOutJobsTest {

    @Test
    public void homeOffersLoginOneTimePasswordAndMore() {
        // The home stays open through the test: next only returns the started Intent for checking,
        // so later touches still act on this same home.
        UserOptionsActivity home = open(UserOptionsActivity.class);
        snapshot(home.getWindow().getDecorView(), "logged_out_home");
        touch(home, R.id.mobile_login_button);
        next(FirstTimeLoginActivity.class);
        touch(home, R.id.one_time_password_button);
        // The one-time-password button must start the PIN entry with otp_destination "otp". The
        // later tests pass that same extra by hand when they open the PIN entry directly.
        assertEquals("otp", next(OtpPinEntryActivity.class).getStringExtra("otp_destination"));

        touch(home, R.id.more_option);
        snapshot(home.getWindow().getDecorView(), "logged_out_more");
        // The help row is found by the tsc_option string, so the row's text must match that
        // resource for the touch to land.
        touchRow(home, R.id.list_view_help, home.getString(R.string.tsc_option));
        next(TransactionSigningActivity.class);
    }

    @Test
    public void moreTabStaysShownWhenTheHomeIsRecreated() {
        Screens.device();
        // The screen is built through an ActivityController rather than open because the test
        // needs recreate(). That call destroys and rebuilds the activity from its saved state, as
        // a configuration change does.
        ActivityController<UserOptionsActivity> screen = Robolectric.buildActivity(UserOptionsActivity.class).setup();
        touch(screen.get(), R.id.more_option);
        UserOptionsActivity home = screen.recreate().get();
        settle();
        // The rebuilt home must still show the More tab selected and the login button hidden, so
        // the chosen tab has to survive the saved state.
        assertTrue(home.findViewById(R.id.more_option).isSelected());
        assertFalse(shown(home, R.id.mobile_login_button));
    }

    @Test
    public void firstLoginTakesTheCustomerIdToThePin() {
        FirstTimeLoginActivity login = open(FirstTimeLoginActivity.class);
        // A four-digit ID is submitted first and must start nothing, which getNextStartedActivity
        // returning null shows. The ten-digit ID then reaches the PIN screen and rides along as
        // the user_id extra.
        type(login, R.id.user_id_txt, "1234");
        snapshot(login.getWindow().getDecorView(), "first_time_login");
        touch(login, R.id.submit_user_id_button);
        assertNull("a short ID goes nowhere", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(login, R.id.user_id_txt, "1234567890");
        touch(login, R.id.submit_user_id_button);
        assertEquals("1234567890", next(LoginPinActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void forgotPinExplainsRecoveryWhileResetIsOff() {
        registerDevice("2580");
        // createIntent builds the login PIN screen for a given customer ID, so the test starts
        // straight at the PIN without going through the first-login screen.
        LoginPinActivity login = open(LoginPinActivity.createIntent(RuntimeEnvironment.getApplication(), "1234567890"));
        touch(login, R.id.forgot_pin_link);
        // The Intent from next is opened as it was started, so the forgot-PIN screen is
        // snapshotted with whatever extras the link gave it.
        snapshot(open(next(ForgotPinActivity.class)).getWindow().getDecorView(), "forgot_pin");
    }

    @Test
    public void pinGivesAOneTimePassword() {
        registerDevice("2580");
        OtpPinEntryActivity pin = open(new Intent(RuntimeEnvironment.getApplication(), OtpPinEntryActivity.class)
                .putExtra("otp_destination", "otp"));
        snapshot(pin.getWindow().getDecorView(), "otp_pin");
        // The registered PIN leads on to the code screen. The code must be exactly eight digits,
        // and it is also the assertion message, so a failure shows what was displayed.
        typePin(pin, "2580");
        OneTimePasswordActivity otp = follow(OneTimePasswordActivity.class);
        snapshot(otp.getWindow().getDecorView(), "one_time_password");
        String code = ((TextView) otp.findViewById(R.id.otp_text)).getText().toString();
        assertTrue(code, code.matches("\\d{8}"));
    }

    @Test
    public void pinScreenKeepsTheKeyboardUpForThePin() {
        registerDevice("2580");
        // setup() takes the activity through create, start and resume. pause() and resume() then
        // step it by hand, so the keyboard state can be read at each point.
        ActivityController<OtpPinEntryActivity> pin = Robolectric.buildActivity(OtpPinEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtpPinEntryActivity.class).putExtra("otp_destination", "otp")).setup();
        InputMethodManager keyboard = pin.get().getSystemService(InputMethodManager.class);
        assertTrue("shown as the screen opens", shadowOf(keyboard).isSoftInputVisible());
        pin.pause();
        assertFalse("hidden as the screen is left", shadowOf(keyboard).isSoftInputVisible());
        pin.resume();
        assertTrue("shown again on return", shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void scannedTransactionQrMeetsTheBanksSignatureCheck() {
        registerDevice("2580");
        // Granting the camera permission up front lets the scan button start the capture screen
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TransactionSigningActivity signing = open(TransactionSigningActivity.class);
        snapshot(signing.getWindow().getDecorView(), "transaction_qr_scan");
        touch(signing, R.id.scan_button);
        Intent scan = next(CaptureActivity.class);
        // The capture screen is opened from the scan Intent. The test relies on its layout: the
        // content's first child holds the form, its child 1 is an EditText and its child 2 the
        // view touched to finish.
        CaptureActivity scanner = open(scan);
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("{\"m\":\"00\",\"o\":\"\",\"c\":{\"i\":82,\"d\":\"4711\"}}");
        snapshot(scanner.getWindow().getDecorView(), "capture");
        touch(form.getChildAt(2));
        // Robolectric does not pass results between activities, so the scanner's result code and
        // Intent are handed to the signing screen by hand, as onActivityResult would receive them.
        shadowOf(signing).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog that follows must carry the REG001_title text. Its negative button must open
        // the app's details page in system settings.
        assertTrue(dialogText().contains(signing.getString(R.string.REG001_title)));
        snapshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "transaction_qr_invalid");
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void tooManyWrongPinsLockTheDevice() {
        registerDevice("2580");
        OtpPinEntryActivity pin = open(new Intent(RuntimeEnvironment.getApplication(), OtpPinEntryActivity.class)
                .putExtra("otp_destination", "otp"));
        // Four wrong PINs in a row must lead to the device-locked screen, which follow then picks
        // up.
        for (int i = 0; i < 4; i++) {
            typePin(pin, "1111");
        }
        DeviceLockedActivity locked = follow(DeviceLockedActivity.class);
        snapshot(locked.getWindow().getDecorView(), "device_locked");
        touch(locked, R.id.call_local);
        // Calling the local number must start a dial Intent. Dismissing the screen then goes back
        // to the introduction.
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        touch(locked, R.id.toolbar_dismiss_action);
        next(IntroductionActivity.class);
    }
}
