/*
 * Drives the app in Robolectric from LauncherActivity to the PIN screen three times against one
 * StandIn bank that has a registered device, and checks which refusal dialog each login ends on.
 * pinScreen walks the splash, user options and first-login screens on every run, while the bank
 * and its registered device carry over between runs. assertShows polls the latest dialog for a
 * title. The last run follows the lock dialog's positive button on to ResetUserActivity.
 */
package au.com.norrafen.connect.identity.loginpin;

import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.connect.activity.LauncherActivity;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.view.FirstTimeLoginActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in with the PIN, from the app's start on a device that the stand-in bank registered, when the bank's
 * Connect login (the DAF login off) refuses it: the app offers help for each refusal (the accepted login runs in
 * RegisteredDeviceJobsTest). A wrong PIN never reaches the bank: the device's soft token refuses it and counts
 * the attempts left, and locks the PIN after the last (LOG015, whose button resets the customer ID or PIN).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinLoginJobTest {

    /** Waits for a dialog with the title, up to ten seconds. */
    private static void assertShows(String title) {
        // Settles up to 30 times and stops as soon as a dialog exists and its text holds the
        // title. A dialog showing a different title keeps the loop going, so a dialog left from an
        // earlier run cannot pass.
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == null || !dialogText().contains(title)); i++) {
            settle();
        }
        // After the loop, the dialog's own text becomes the failure message, so a wrong dialog
        // shows what it said.
        assertTrue(dialogText(), dialogText().contains(title));
    }

    /** From the app's start to the PIN screen, through the first login's customer ID. */
    private static LoginPinActivity pinScreen(String customer) {
        // Each call starts a new LauncherActivity, so each of the test's three logins begins from
        // the app's start.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        follow(SplashActivity.class);
        touch(follow(UserOptionsActivity.class), R.id.mobile_login_button);
        FirstTimeLoginActivity first = follow(FirstTimeLoginActivity.class);
        type(first, R.id.user_id_txt, customer);
        touch(first, R.id.submit_user_id_button);
        return follow(LoginPinActivity.class);
    }

    /**
     * A customer ID that the bank does not know, with the device's right PIN: the bank's login page refuses
     * the details. The bank's customer: the details are right, but this customer has set no secret questions,
     * which the app's login cannot do.
     */
    @Test
    public void refusedLoginsOfferHelp() {
        StandIn bank = StandIn.start("standin.dafLogin=off", "standin.secretQuestions=unset").registerDevice("2580");
        // Reversing the bank's customer ID, e.g. 1234567 to 7654321, gives an ID the bank does not
        // hold while the PIN stays right, so the refusal comes from the bank's login page.
        LoginPinActivity login = pinScreen(new StringBuilder(bank.customer()).reverse().toString());
        typePin(login, "2580");
        assertShows(login.getString(R.string.LOG005_title));

        // Same customer and the same right PIN: with secret questions unset when the bank started,
        // the refusal is LOG009.
        login = pinScreen(bank.customer());
        typePin(login, "2580");
        assertShows(login.getString(R.string.LOG009_title));

        // Wrong PINs until the soft token locks the PIN: the dialog's button resets the customer ID or PIN.
        login = pinScreen(bank.customer());
        // The test expects four wrong entries of 1111 on the same PIN screen to use up the soft
        // token's attempts.
        for (int i = 0; i < 4; i++) {
            typePin(login, "1111");
        }
        assertShows(login.getString(R.string.LOG015_title));
        assertTrue(dialogText(), dialogText().contains(login.getString(R.string.LOG015)));
        snapshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "login_pin_locked");
        // The positive button of the latest dialog leads on to the reset flow, which next waits
        // for.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        next(ResetUserActivity.class);
    }
}
