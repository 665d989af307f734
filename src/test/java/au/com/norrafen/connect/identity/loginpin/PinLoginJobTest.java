package au.com.norrafen.connect.identity.loginpin;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.registerDevice;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in with the PIN from the logged-out home of a registered device that has logged in
 * before, when the Connect host's login form refuses it: the app offers help for each refusal (the
 * accepted login runs against the stand-in bank, in RegisteredDeviceJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PinLoginJobTest {

    private static final TlsBackend bank = new TlsBackend();
    private static final String AUTHENTICATE = "POST /auth/nabclogin/authenticate.do";
    private static final String FORM = "<html><body><form action=\"authenticate.do\" method=\"post\">"
            + "<input type=\"hidden\" name=\"org.apache.struts.taglib.html.TOKEN\" value=\"f00d\"/></form>";

    @BeforeClass
    public static void startBank() throws Exception {
        bank.start().answerByPath();
        bank.replies.put("GET /auth/nabclogin/login.do", FORM + "</body></html>");
    }

    @AfterClass
    public static void stopBank() throws Exception {
        bank.stop();
    }

    /** The PIN screen that the home's login button opens for the user who logged in before. */
    private static LoginPinActivity pinScreen() {
        registerDevice("2580");
        ConnectApplication.appComponent.getIdentityComponent().setUserKey("1234567890");
        UserOptionsActivity home = open(UserOptionsActivity.class);
        click(home, R.id.mobile_login_button);
        return follow(LoginPinActivity.class);
    }

    /** Waits for a dialog with the title, up to ten seconds. */
    private static void assertShows(String title) {
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == null || !dialogText().contains(title)); i++) {
            settle();
        }
        assertTrue(dialogText(), dialogText().contains(title));
    }

    @Test
    public void refusedLoginsOfferHelp() throws Exception {
        LoginPinActivity login = pinScreen();
        bank.replies.put(AUTHENTICATE, FORM + "<p class=\"error\">The details you entered are not valid.</p></body></html>");
        typePin(login, "2580");
        assertShows(login.getString(R.string.LOG005_title));

        bank.replies.put(AUTHENTICATE, "<html><body><p>The Set Secret Questions feature is not supported in NABConnect"
                + " mobile. Please visit the standard site</p></body></html>");
        typePin(login, "2580");
        assertShows(login.getString(R.string.LOG009_title));
    }
}
