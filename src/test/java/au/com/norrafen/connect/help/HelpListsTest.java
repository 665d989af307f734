package au.com.norrafen.connect.help;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.help.presentation.view.AboutAppActivity;
import au.com.norrafen.connect.help.presentation.view.ContactUsActivity;
import au.com.norrafen.connect.help.presentation.view.FeedbackActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivity;
import au.com.norrafen.connect.help.presentation.view.PrivacyAndSecurityActivity;
import au.com.norrafen.connect.help.presentation.view.TermsAndConditionsActivity;
import au.com.norrafen.connect.identity.presentation.view.TransactionSigningActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The logged-out help list (the More tab of the logged-out home) and each screen it opens: with
 * reset-user off, forgot PIN stands in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpListsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loggedOutListOpensEachHelpScreen() {
        UserOptionsActivity home = open(UserOptionsActivity.class);
        click(home, R.id.more_option);
        List<Class<? extends Activity>> screens = Arrays.asList(TransactionSigningActivity.class, ContactUsActivity.class,
                FrequentlyAskedQuestionsActivity.class, EnterCurrentPinActivity.class, ForgotPinActivity.class,
                DeactivateDeviceInfoActivity.class, TermsAndConditionsActivity.class, PrivacyAndSecurityActivity.class,
                FeedbackActivity.class, AboutAppActivity.class);
        RecyclerView list = home.findViewById(R.id.list_view_help);
        assertEquals(screens.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < screens.size(); i++) {
            list.scrollToPosition(i);
            settle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Activity screen = open(next(screens.get(i)));
            assertTrue(screens.get(i).getSimpleName(), !screen.isFinishing());
        }
    }

    @Test
    public void helpScreensDialMailAndShowTheVersion() {
        click(open(ContactUsActivity.class), R.id.call_local);
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

        click(open(FeedbackActivity.class), R.id.feedback_send_button);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        AboutAppActivity about = open(AboutAppActivity.class);
        String version = ((TextView) about.findViewById(R.id.about_app_version)).getText().toString();
        assertTrue(version, !version.isEmpty());

        FrequentlyAskedQuestionsActivity faq = open(FrequentlyAskedQuestionsActivity.class);
        assertTrue(faq.findViewById(R.id.faq_forgot_pin_answer).isShown());
    }
}
