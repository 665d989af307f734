package au.com.norrafen.connect.resetuser;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.registerDevice;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.resetuser.enteruser.impl.EnterUserActivity;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationActivity;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;



import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reset a forgotten user, from the app's start: the splash's start-up check turns reset-user on (no
 * feature file of the bank excludes this version), the logged-out home's More list opens the reset,
 * and the customer ID, the SMS code and the personal information go to the bank's IdP.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetUserJobTest {

    private static final TlsBackend bank = new TlsBackend();
    /** The body of the reset that carried the answers. */
    private static String answers;

    @BeforeClass
    public static void startBank() throws Exception {
        bank.start().answerByPath();
        bank.replies.put("POST /v1/idp/oauth/token", "{\"access_token\":\"AT-1\",\"token_type\":\"Bearer\",\"expires_in\":300,"
                + "\"bearerToken\":\"BT-1\"}");
        bank.replies.put("POST /v2/idp/oauth/challenge", "{\"txnId\":\"OTP-1\",\"expiresIn\":300,\"challengeType\":\"OTP\","
                + "\"delivery\":\"SMS\",\"destinations\":[\"0412345678\"]}");
        bank.replies.put("POST /v1/idp/token", "{}");
        // The IdP takes only the code it sent (123456), and answers a reset without answers with the
        // personal-information challenge.
        Dispatcher byPath = bank.server.getDispatcher();
        bank.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body = request.getBody().readUtf8();
                if (body.contains("\"otp\":\"") && !body.contains("\"otp\":\"123456\"")) {
                    return refusal(400, "{\"error\":\"invalid_grant\",\"error_description\":\"The code is wrong\"}");
                } else if (request.getPath().equals("/v1/idp/token") && !body.contains("qanda")) {
                    return refusal(401, "{\"errorId\":\"challenge_required\",\"message\":\"Answer the questions\",\"authChallenge\":{"
                            + "\"txnId\":\"QA-2\",\"expiresIn\":300,\"challengeType\":\"QANDA\",\"questions\":[\"What is your email "
                            + "address?\",\"What is your date of birth?\"]}}");
                }
                answers = request.getPath().equals("/v1/idp/token") ? body : answers;
                return byPath.dispatch(request);
            }
        });
    }

    private static MockResponse refusal(int code, String json) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json);
    }

    @AfterClass
    public static void stopBank() throws Exception {
        bank.stop();
    }

    /** Hands the finished child's result to the screen that started it for a result. */
    private static void returnResult(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void forgottenUserIsResetWithTheSmsCodeAndPersonalInformation() {
        registerDevice("2580");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(SplashActivity.class);
        UserOptionsActivity home = follow(UserOptionsActivity.class);
        click(home, R.id.more_option);
        RecyclerView help = home.findViewById(R.id.list_view_help);
        help.findViewHolderForAdapterPosition(4).itemView.performClick();
        ResetUserActivity intro = follow(ResetUserActivity.class);

        click(intro, R.id.reset_user_next_id_button);
        Intent toEnterUser = next(EnterUserActivity.class);
        EnterUserActivity enterUser = open(toEnterUser);
        type(enterUser, R.id.user_id_form_input, "1234567890");
        click(enterUser, R.id.next_enter_id_button);
        Intent toTwoFa = next(TwoFaActivity.class);
        TwoFaActivity twoFa = open(toTwoFa);
        assertTrue(((TextView) twoFa.findViewById(R.id.modal_full_screen_paragraph1)).getText().toString().contains("678"));
        type(twoFa, R.id.security_code_form_input, "123456");
        click(twoFa, R.id.modal_full_screen_primary_button);
        Intent toPersonalInformation = next(PersonalInformationActivity.class);
        PersonalInformationActivity personal = open(toPersonalInformation);
        type(personal, R.id.reset_user_personal_information_form_input_edit_text_date_of_birth, "28/02/1990");
        type(personal, R.id.reset_user_personal_information_form_input_edit_text_email_address, "Jo@Bank.example");
        click(personal, R.id.reset_user_personal_information_button_next);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            settle();
        }
        assertTrue(dialogText().contains(personal.getString(R.string.CT0158_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.modal_full_screen_primary_button).performClick();

        returnResult(twoFa, toPersonalInformation, personal);
        returnResult(enterUser, toTwoFa, twoFa);
        returnResult(intro, toEnterUser, enterUser);
        next(IntroductionActivity.class);
        assertTrue(answers, answers.contains("\"txnId\":\"QA-2\"") && answers.contains("\"answer\":\"jo@bank.example\"")
                && answers.contains("\"answer\":\"1990-02-28\""));
        assertFalse(ConnectApplication.appComponent.getRegistrationInteractor().isDeviceRegistered());
    }

    @Test
    public void aWrongSmsCodeIsShownOnTheCodeField() {
        TwoFaActivity twoFa = open(TwoFaActivity.createIntent(RuntimeEnvironment.getApplication(), "678", "1234567890", "OTP-1", 300));
        type(twoFa, R.id.security_code_form_input, "000000");
        click(twoFa, R.id.modal_full_screen_primary_button);
        FormInputEditText code = twoFa.findViewById(R.id.security_code_form_input);
        for (int i = 0; i < 100 && code.getErrorLayout().getError().isEmpty(); i++) {
            settle();
        }
        assertEquals(twoFa.getString(R.string.REG018), code.getErrorLayout().getError());
    }
}
