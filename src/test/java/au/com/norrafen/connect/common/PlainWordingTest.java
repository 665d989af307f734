package au.com.norrafen.connect.common;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.norrafen.connect.common.ui.NabConnectTabView;
import au.com.norrafen.connect.identity.Screens;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivity;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The texts the app's own string files give its screens read as words, not as their resource
 * names or message codes: the hub's four tabs, its log-out dialog, and the reset-user code screen,
 * whose code field's clear button is not drawn with the form error icon.
 */
@RunWith(RobolectricTestRunner.class)
public class PlainWordingTest {

    @Test
    public void hubTabsLogOutDialogAndCodeScreenReadAsWords() {
        UserPermissions permissions = new UserPermissions();
        permissions.functions.put("LinkedAccountTransferAction", new HashSet<>(List.of("CREATE_PAYMENT")));
        Screens.loggedIn(permissions);
        PaymentsRegisterActivity hub = open(PaymentsRegisterActivity.class);
        int[] tabs = {R.id.tab_payments, R.id.tab_create_payment, R.id.tab_more, R.id.tab_accounts};
        String[] titles = {"Payments", "New payment", "More", "Accounts"};
        for (int i = 0; i < tabs.length; i++) {
            click(hub, tabs[i]);
            assertEquals(titles[i], hub.getSupportActionBar().getTitle().toString());
            assertEquals(titles[i], ((NabConnectTabView) hub.findViewById(tabs[i])).getText().toString());
        }
        hub.onBackPressed();
        Screens.settle();
        String logOut = "";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            StringBuilder text = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), text);
            logOut = text.indexOf("Log out?\n") >= 0 ? text.toString() : logOut;
        }
        assertTrue(logOut, logOut.contains("Are you sure you want to log out?\n") && logOut.contains("Log out\n")
                && logOut.contains("Cancel\n"));

        TwoFaActivity code = open(TwoFaActivity.createIntent(RuntimeEnvironment.getApplication(), "678", "1234567890", "OTP-1", 300));
        assertEquals("The code expires in 5 minutes.",
                ((TextView) code.findViewById(R.id.modal_full_screen_paragraph2)).getText().toString());
        ImageView clear = ((FormInputEditText) code.findViewById(R.id.security_code_form_input)).getClearView();
        assertEquals(R.drawable.close_icn, shadowOf(clear.getDrawable()).getCreatedFromResId());
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
