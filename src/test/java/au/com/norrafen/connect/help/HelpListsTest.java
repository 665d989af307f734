/*
 * Robolectric tests that drive the help lists through Screens on a 360 by 640 dp window, drawn
 * with native graphics so each screen can be saved as a PNG. Each test opens a home screen,
 * selects its More tab and taps rows by their visible label. Screens.next then checks the class of
 * the screen the tap started, and open or follow builds it. The logged-in and reset-user-off tests
 * first call StandIn.start and register the device with it, then read its requests.log to see
 * which calls reached it. getNextStartedActivity removes each started intent as it is read, so the
 * assertions follow the order in which the app starts screens.
 */
package au.com.norrafen.connect.help;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.touchRow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.help.presentation.view.AboutAppActivity;
import au.com.norrafen.connect.help.presentation.view.ContactUsActivity;
import au.com.norrafen.connect.help.presentation.view.FeedbackActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivity;
import au.com.norrafen.connect.help.presentation.view.PrivacyAndSecurityActivity;
import au.com.norrafen.connect.help.presentation.view.TermsAndConditionsActivity;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.view.FirstTimeLoginActivity;
import au.com.norrafen.connect.identity.presentation.view.TransactionSigningActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;


/**
 * The logged-out help list (the More tab of the logged-out home), the logged-in one (the hub's More
 * tab) and each screen they open: forgot PIN stands in a list while reset-user is off (the logged-out
 * home opened without the start-up check), and reset-user takes its place once the bank's start-up
 * files turn it on; with the bank's reset-user off (standin.resetUser=off), forgot PIN opens from both lists and
 * from the PIN screen's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpListsTest {

    /**
     * Row labels are resolved from string resources, so the taps match whatever text the build
     * gives each row.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the logged-out home without registering a device and taps all ten rows in turn.
     * screens and rows are parallel lists, so index 4 pairs the forgot PIN label with
     * ForgotPinActivity.
     */
    @Test
    public void loggedOutListOpensEachHelpScreen() {
        UserOptionsActivity home = open(UserOptionsActivity.class);
        touch(home, R.id.more_option);
        List<Class<? extends Activity>> screens = Arrays.asList(TransactionSigningActivity.class, ContactUsActivity.class,
                FrequentlyAskedQuestionsActivity.class, EnterCurrentPinActivity.class, ForgotPinActivity.class,
                DeactivateDeviceInfoActivity.class, TermsAndConditionsActivity.class, PrivacyAndSecurityActivity.class,
                FeedbackActivity.class, AboutAppActivity.class);
        List<Integer> rows = Arrays.asList(R.string.tsc_option, R.string.contact_option, R.string.faq_option,
                R.string.change_pin_option, R.string.forgot_pin_option, R.string.deactivate_device_option,
                R.string.terms_option, R.string.privacy_option, R.string.feedback_option, R.string.about_app_option);
        // The adapter must hold exactly the ten rows listed; an extra or missing row fails here
        // before any tap.
        assertEquals(screens.size(), ((RecyclerView) home.findViewById(R.id.list_view_help)).getAdapter().getItemCount());
        for (int i = 0; i < screens.size(); i++) {
            // touchRow waits for the list, finds the row with a line reading the label and taps
            // it. A started screen is only an intent until open builds it, so the home's list is
            // still in place for the next pass.
            touchRow(home, R.id.list_view_help, app.getString(rows.get(i)));
            Activity screen = open(next(screens.get(i)));
            // Files are numbered by index, from logged_out_help_0 for the first row to
            // logged_out_help_9 for About.
            snapshot(screen.getWindow().getDecorView(), "logged_out_help_" + i);
            // A screen that finishes itself during start-up fails here, with its class name as the
            // message.
            assertTrue(screens.get(i).getSimpleName(), !screen.isFinishing());
        }
    }

    /**
     * The hub's More tab after the PIN login at the stand-in bank: a finger opens each entry's screen (a PNG of each);
     * log out ends the session there.
     */
    @Test
    public void loggedInListOpensEachScreenAndLogsOut() {
        // Registering and logging in with the same PIN leaves the hub activity that logIn returns.
        StandIn bank = StandIn.start();
        PaymentsRegisterActivity hub = (PaymentsRegisterActivity) bank.registerDevice("2580").logIn("2580");
        // Only requests after this offset are checked later, so the login's own traffic cannot
        // satisfy the log-out assertions.
        int earlier = bank.read("requests.log").length();
        touch(hub, R.id.tab_more);
        // There are nine labels against eight screens. The last row, Log out, raises a dialog
        // rather than a screen, so the loop below looks for a started screen only while i is below
        // 8.
        List<String> rows = Arrays.asList("Contact us", "FAQs", "Change PIN", "Deactivate device", "Terms and conditions",
                "Privacy and security", "Feedback", "About this app", "Log out");
        List<Class<? extends Activity>> screens = Arrays.asList(ContactUsActivity.class, FrequentlyAskedQuestionsActivity.class,
                EnterCurrentPinActivity.class, DeactivateDeviceInfoActivity.class, TermsAndConditionsActivity.class,
                PrivacyAndSecurityActivity.class, FeedbackActivity.class, AboutAppActivity.class);
        RecyclerView list = hub.findViewById(R.id.list_view_help);
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < rows.size(); i++) {
            // rowInWindow scrolls each row into the hub's window before the tap, so rows below the
            // fold can be reached.
            touch(rowInWindow(list, rows.get(i)));
            if (i < screens.size()) {
                Intent started = next(screens.get(i));
                // Each screen opened from the logged-in list must carry the AUTHENTICATED extra
                // set to true. A missing extra reads as false and fails.
                assertTrue(started.getBooleanExtra("AUTHENTICATED", false));
                snapshot(open(started).getWindow().getDecorView(), "help_" + screens.get(i).getSimpleName());
            }
        }
        // After the last pass, the newest dialog is the one the Log out row raised; its positive
        // button confirms.
        View logOut = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        snapshot(logOut, "log_out_dialog");
        touch(logOut.findViewById(R.id.btn_positive));
        // Confirming must start the logged-out home and finish the hub.
        next(UserOptionsActivity.class);
        assertTrue(hub.isFinishing());
        SessionManager sessions = ConnectApplication.appComponent.getSessionManager();
        // Both the Connect and the ESG session must have ended.
        assertFalse(sessions.isConnectSessionActive() || sessions.isEsgSessionActive());
        // The sign-off calls reach the bank in the background, so the test settles until the
        // DELETE line appears (100 settles at most) before reading the log once more.
        waitFor(() -> bank.read("requests.log").substring(earlier).contains("DELETE /init/auth?v=1 -> 200"));
        String requests = bank.read("requests.log").substring(earlier);
        // The log text is the failure message, so a missing line shows what did reach the bank.
        assertTrue(requests, requests.contains("GET /nabc/nabc-user-service/users/logout -> 200")
                && requests.contains("DELETE /init/auth?v=1 -> 200"));
    }

    /** Reset-user off at the stand-in: a finger opens forgot PIN from the logged-out list, the PIN screen and the hub's list. */
    @Test
    public void withResetUserOffForgotPinOpensFromBothListsAndThePinScreen() {
        // The device is registered but nobody is logged in, so the first pass starts from the
        // logged-out home.
        StandIn bank = StandIn.start("standin.resetUser=off");
        bank.registerDevice("2580");
        UserOptionsActivity home = open(UserOptionsActivity.class);
        touch(home, R.id.more_option);
        touch(rowInWindow(home.findViewById(R.id.list_view_help), "Forgot PIN"));
        // The first visit saves forgot_pin; the two later visits pass null and only check the
        // text.
        forgotPin("forgot_pin");
        // Back on the Home tab the login button is shown again, which touch requires.
        touch(home, R.id.home_option);
        touch(home, R.id.mobile_login_button);
        FirstTimeLoginActivity first = follow(FirstTimeLoginActivity.class);
        type(first, R.id.user_id_txt, bank.customer());
        touch(first, R.id.submit_user_id_button);
        LoginPinActivity pin = follow(LoginPinActivity.class);
        snapshot(pin.getWindow().getDecorView(), "login_pin");
        // The link starts forgot PIN over the PIN screen. The PIN screen object stays live, so the
        // PIN is typed into it afterwards.
        touch(pin, R.id.forgot_pin_link);
        forgotPin(null);
        typePin(pin, "2580");
        PaymentsRegisterActivity hub = follow(PaymentsRegisterActivity.class);
        touch(hub, R.id.tab_more);
        snapshot(hub.getWindow().getDecorView(), "hub_more");
        RecyclerView list = hub.findViewById(R.id.list_view_help);
        touch(rowInWindow(list, "Forgot PIN"));
        forgotPin(null);
        // The hub's FAQs must show the forgot PIN answer as well.
        touch(rowInWindow(list, "FAQs"));
        assertTrue(follow(FrequentlyAskedQuestionsActivity.class).findViewById(R.id.faq_forgot_pin_answer).isShown());
    }

    /**
     * Follows the next started screen, which must be ForgotPinActivity, and checks that the forgot
     * PIN text is a substring of its window's joined texts. A non-null name also saves a PNG under
     * that name.
     */
    private void forgotPin(String png) {
        ForgotPinActivity forgot = follow(ForgotPinActivity.class);
        assertTrue(texts(forgot.getWindow().getDecorView()).contains(app.getString(R.string.forgot_pin_text)));
        if (png != null) {
            snapshot(forgot.getWindow().getDecorView(), png);
        }
    }

    /**
     * Opens four help screens directly, without a list. Each started intent is read right after
     * its tap, because getNextStartedActivity hands back and removes the oldest unread start.
     */
    @Test
    public void helpScreensDialMailAndShowTheVersion() {
        touch(open(ContactUsActivity.class), R.id.call_local);
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

        touch(open(FeedbackActivity.class), R.id.feedback_send_button);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser's own action is not checked; the mail intent is the one carried in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        AboutAppActivity about = open(AboutAppActivity.class);
        assertEquals("Version 2.8.4", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());

        FrequentlyAskedQuestionsActivity faq = open(FrequentlyAskedQuestionsActivity.class);
        assertTrue(faq.findViewById(R.id.faq_forgot_pin_answer).isShown());
    }
}
