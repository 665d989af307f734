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
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;


import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in with the PIN from the logged-out home of a registered device that has logged in
 * before: the Connect host's login form (struts token, user id, the PIN's one-time password), the
 * user's permissions, then the hub, whose ESG login takes a one-time token from the Connect session.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLoginJobTest {

    private static final TlsBackend bank = new TlsBackend();
    private static final String AUTHENTICATE = "POST /auth/nabclogin/authenticate.do";
    private static final String FORM = "<html><body><form action=\"authenticate.do\" method=\"post\">"
            + "<input type=\"hidden\" name=\"org.apache.struts.taglib.html.TOKEN\" value=\"f00d\"/></form>";
    /** The latest request on each path, of all the bank got. */
    private static final Map<String, RecordedRequest> got = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startBank() throws Exception {
        bank.start().answerByPath();
        bank.replies.put("GET /auth/nabclogin/login.do", FORM + "</body></html>");
        bank.cookies.put(AUTHENTICATE, "PD-S-SESSION-ID=s1; Path=/; Secure; HttpOnly");
        bank.replies.put("GET /nabc/appGlobal/spa/userProfile", "{\"status\":\"SUCCESS\",\"data\":{\"orgId\":7,"
                + "\"functions\":[\"AccountBalanceSummaryAction.VIEW_AND_DOWNLOAD\"],\"aclKeysAny\":[\"authorise\"]}}");
        bank.replies.put("GET /nabc/nabc-config-service/configuration/global", "[]");
        bank.replies.put("GET /nabc/nabcAuth/init/esg-auth", "{\"token\":\"one-time\"}");
        bank.replies.put("POST /init/auth", "{\"status\":{\"code\":\"API-200\"},\"loginResponse\":{\"tokens\":"
                + "[{\"name\":\"Authorization\",\"type\":\"bearer\",\"value\":\"esg-session\"}]}}");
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

    /** The latest request on the path (without its query), waiting for it up to ten seconds. */
    private static RecordedRequest got(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest each = bank.server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (each != null) {
                got.put(each.getRequestUrl().encodedPath(), each);
            } else if (got.containsKey(path)) {
                return got.get(path);
            } else {
                settle();
            }
        }
        throw new AssertionError("no request on " + path);
    }

    /** Waits for a dialog with the title, up to ten seconds. */
    private static void assertShows(String title) {
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == null || !dialogText().contains(title)); i++) {
            settle();
        }
        assertTrue(dialogText(), dialogText().contains(title));
    }

    @Test
    public void pinLogsInToTheHub() throws Exception {
        bank.replies.put(AUTHENTICATE, "<html><body><div id=\"nav-user-details_userid\">1234567890</div></body></html>");
        typePin(pinScreen(), "2580");
        follow(PaymentsRegisterActivity.class);

        String form = got("/auth/nabclogin/authenticate.do").getBody().readUtf8();
        assertTrue(form, form.matches("org.apache.struts.taglib.html.TOKEN=f00d&value%28userId%29=1234567890"
                + "&value%28password%29=\\d{8}&value%28siteContext%29=mobile&value%28loginButton%29=Login"));
        assertTrue(got("/nabc/appGlobal/spa/userProfile").getHeader("Cookie").contains("PD-S-SESSION-ID=s1"));
        assertTrue(got("/nabc/nabcAuth/init/esg-auth").getHeader("Cookie").contains("PD-S-SESSION-ID=s1"));
        assertTrue(got("/init/auth").getBody().readUtf8().contains("\"one-time\""));
        assertTrue(got("/banking/nab/accounts/profiles").getHeader("Authorization").contains("esg-session"));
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
