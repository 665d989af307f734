package au.com.norrafen.connect.resetuser;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.tap;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reset a forgotten user against the stand-in bank, from the app's start on a device it registered: the
 * splash's start-up check turns reset-user on (no feature file of the bank turns it off), the logged-out home's
 * More list opens the reset, and the customer ID, the code of the bank's SMS (a wrong one refused first) and
 * the customer's personal information answer the bank's IdP; then the device's soft token is gone.
 */
@RunWith(RobolectricTestRunner.class)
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
        click(home, R.id.more_option);
        tap(home.findViewById(R.id.list_view_help), 4);
        ResetUserActivity intro = follow(ResetUserActivity.class);

        click(intro, R.id.reset_user_next_id_button);
        Intent toEnterUser = next(EnterUserActivity.class);
        EnterUserActivity enterUser = open(toEnterUser);
        type(enterUser, R.id.user_id_form_input, bank.customer());
        click(enterUser, R.id.next_enter_id_button);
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
        click(twoFa, R.id.modal_full_screen_primary_button);
        FormInputEditText codeField = twoFa.findViewById(R.id.security_code_form_input);
        waitFor(() -> !codeField.getErrorLayout().getError().isEmpty());
        assertEquals(twoFa.getString(R.string.REG018), codeField.getErrorLayout().getError());

        type(twoFa, R.id.security_code_form_input, code);
        click(twoFa, R.id.modal_full_screen_primary_button);
        Intent toPersonalInformation = next(PersonalInformationActivity.class);
        PersonalInformationActivity personal = open(toPersonalInformation);
        // The stand-in's customer.
        type(personal, R.id.reset_user_personal_information_form_input_edit_text_date_of_birth, "17/05/1980");
        type(personal, R.id.reset_user_personal_information_form_input_edit_text_email_address, "Alex.Citizen@example.com");
        click(personal, R.id.reset_user_personal_information_button_next);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains(personal.getString(R.string.CT0158_title)));
        assertTrue(bank.read("requests.log").substring(earlier).contains("POST /v1/idp/token -> 200"));
        ShadowDialog.getLatestDialog().findViewById(R.id.modal_full_screen_primary_button).performClick();

        returnResult(twoFa, toPersonalInformation, personal);
        returnResult(enterUser, toTwoFa, twoFa);
        returnResult(intro, toEnterUser, enterUser);
        next(IntroductionActivity.class);
        assertFalse(ConnectApplication.appComponent.getRegistrationInteractor().isDeviceRegistered());
    }
}
