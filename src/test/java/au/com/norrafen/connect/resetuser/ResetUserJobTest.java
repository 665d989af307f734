package au.com.norrafen.connect.resetuser;

import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.touchRow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import au.com.norrafen.connect.activity.LauncherActivity;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.resetuser.enteruser.impl.EnterUserActivity;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationActivity;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reset a forgotten user against the stand-in bank, from the app's start on a device it registered: the
 * splash's start-up check turns reset-user on (no feature file of the bank turns it off), the logged-out home's
 * More list opens the reset, and the customer ID, the code of the bank's SMS (a wrong one refused first) and
 * the customer's personal information answer the bank's IdP; then the device's soft token is gone. Each control is
 * touched as a finger would on a 360x640dp screen, with a PNG of each form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResetUserJobTest {

    /** Hands the finished child's result to the screen that started it for a result. */
    private static void returnResult(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void forgottenUserIsResetWithTheSmsCodeAndPersonalInformation() {
        StandIn bank = StandIn.start().registerDevice("2580");
        int earlier = bank.read("requests.log").length();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        follow(SplashActivity.class);
        UserOptionsActivity home = follow(UserOptionsActivity.class);
        touch(home, R.id.more_option);
        touchRow(home, R.id.list_view_help, "Forgotten your customer ID or PIN?");
        ResetUserActivity intro = follow(ResetUserActivity.class);

        touch(intro, R.id.reset_user_next_id_button);
        Intent toEnterUser = next(EnterUserActivity.class);
        EnterUserActivity enterUser = open(toEnterUser);
        // Its help (the icon beside the customer ID) says what the ID is.
        touch(enterUser, R.id.gel_tooltip_view_layout);
        assertTrue(dialogText().contains(enterUser.getString(R.string.CT0148)));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.modal_full_screen_primary_button));
        type(enterUser, R.id.user_id_form_input, bank.customer());
        snapshot(enterUser.getWindow().getDecorView(), "reset_user_customer_id");
        touch(enterUser, R.id.next_enter_id_button);
        Intent toTwoFa = next(TwoFaActivity.class);
        TwoFaActivity twoFa = open(toTwoFa);
        Matcher sms = Pattern.compile("SMS to (\\d+): one-time password (\\d+)\n$").matcher(bank.read("sms.txt"));
        assertTrue(sms.find());
        String mobile = sms.group(1);
        String code = sms.group(2);
        assertTrue(((TextView) twoFa.findViewById(R.id.modal_full_screen_paragraph1)).getText().toString()
                .contains(mobile.substring(mobile.length() - 3)));

        // A wrong code: the bank refuses it, and the code field says so.
        type(twoFa, R.id.security_code_form_input, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        touch(twoFa, R.id.modal_full_screen_primary_button);
        FormInputEditText codeField = twoFa.findViewById(R.id.security_code_form_input);
        waitFor(() -> !codeField.getErrorLayout().getError().isEmpty());
        assertEquals(twoFa.getString(R.string.REG018), codeField.getErrorLayout().getError());

        type(twoFa, R.id.security_code_form_input, code);
        snapshot(twoFa.getWindow().getDecorView(), "reset_user_code");
        touch(twoFa, R.id.modal_full_screen_primary_button);
        Intent toPersonalInformation = next(PersonalInformationActivity.class);
        PersonalInformationActivity personal = open(toPersonalInformation);
        // The stand-in's customer.
        type(personal, R.id.reset_user_personal_information_form_input_edit_text_date_of_birth, "17/05/1980");
        type(personal, R.id.reset_user_personal_information_form_input_edit_text_email_address, "Alex.Citizen@example.com");
        snapshot(personal.getWindow().getDecorView(), "reset_user_personal_information");
        touch(personal, R.id.reset_user_personal_information_button_next);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(personal.getString(R.string.CT0158_title)));
        assertTrue(bank.read("requests.log").substring(earlier).contains("POST /v1/idp/token -> 200"));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.modal_full_screen_primary_button));

        returnResult(twoFa, toPersonalInformation, personal);
        returnResult(enterUser, toTwoFa, twoFa);
        returnResult(intro, toEnterUser, enterUser);
        next(IntroductionActivity.class);
        assertFalse(ConnectApplication.appComponent.getRegistrationInteractor().isDeviceRegistered());
    }

    @Test
    public void resetThatEndsWhileTheAppIsAwayOpensTheIntroductionOnReturn() {
        StandIn.start().registerDevice("2580");
        ActivityController<ResetUserActivity> intro = Robolectric.buildActivity(ResetUserActivity.class).setup();
        touch(intro.get(), R.id.reset_user_next_id_button);
        Intent toEnterUser = next(EnterUserActivity.class);
        // The user confirms the reset and leaves the app before it ends.
        intro.pause().stop();
        shadowOf(intro.get()).receiveResult(toEnterUser, Activity.RESULT_OK, null);
        waitFor(() -> !ConnectApplication.appComponent.getRegistrationInteractor().isDeviceRegistered());
        settle();
        intro.restart().resume();
        next(IntroductionActivity.class);
    }

    @Test
    public void codeScreensDialogsNeverEndTheResetAsDone() {
        StandIn bank = StandIn.start().registerDevice("2580");
        // A code for a challenge the bank no longer holds: it says a new code was sent, and its OK asks the
        // customer ID screen for a new code screen (result 5), not for the reset.
        TwoFaActivity expired = open(TwoFaActivity.createIntent(RuntimeEnvironment.getApplication(), "678",
                bank.customer(), "expired-challenge", 300));
        type(expired, R.id.security_code_form_input, "123456");
        touch(expired, R.id.modal_full_screen_primary_button);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(expired.getString(R.string.REG019_title)));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertTrue(expired.isFinishing());
        assertEquals(5, shadowOf(expired).getResultCode());

        // A new code that the bank will not send: its OK goes back to the customer ID, not on to the reset.
        TwoFaActivity refused = open(TwoFaActivity.createResendIntent(RuntimeEnvironment.getApplication(), "nobody"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(refused.getString(R.string.REG022_title)));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }

    @Test
    public void resentCodeStillWorksAfterTheUserLeavesToReadTheSms() {
        StandIn bank = StandIn.start().registerDevice("2580");
        int sent = bank.read("sms.txt").split("one-time password", -1).length;
        ActivityController<TwoFaActivity> twoFa = Robolectric.buildActivity(TwoFaActivity.class,
                TwoFaActivity.createResendIntent(RuntimeEnvironment.getApplication(), bank.customer())).setup();
        waitFor(() -> bank.read("sms.txt").split("one-time password", -1).length > sent);
        Matcher sms = Pattern.compile("SMS to \\d*(\\d{3}): one-time password (\\d+)\n$").matcher(bank.read("sms.txt"));
        assertTrue(sms.find());
        TextView destination = twoFa.get().findViewById(R.id.modal_full_screen_paragraph1);
        waitFor(() -> destination.getText().toString().contains(sms.group(1)));

        // The user reads the SMS in another app and comes back.
        twoFa.pause().stop();
        settle();
        twoFa.restart().resume();
        settle();
        type(twoFa.get(), R.id.security_code_form_input, sms.group(2));
        touch(twoFa.get(), R.id.modal_full_screen_primary_button);
        next(PersonalInformationActivity.class);
        assertEquals(sent + 1, bank.read("sms.txt").split("one-time password", -1).length);
    }
}
