package au.com.norrafen.connect.payments;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.listed;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Deleting a payment from its summary, against the stand-in bank from the hub that the app's own PIN login
 * opens: the summary offers delete only to a user who may delete the payment but not authorise it, the
 * stand-in's customer under standin.authorisePayment=off; the reloaded register lists it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String PIN = "2580";

    @Test
    public void deletingFromTheSummaryTakesThePaymentOffTheRegister() {
        Activity hub = StandIn.start("standin.authorisePayment=off").registerDevice(PIN).logIn(PIN);
        click(hub, R.id.tab_payments);
        row(hub, R.id.list_view_payments, "Savings top-up").findViewById(R.id.payment_content).performClick();
        PaymentSummaryActivity summary = follow(PaymentSummaryActivity.class);
        waitFor(() -> shown(summary, R.id.delete_button));
        assertFalse(shown(summary, R.id.authorise_button));
        click(summary, R.id.delete_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent register = next(PaymentsRegisterActivity.class);
        assertTrue(register.getBooleanExtra("PAYMENT_REGISTER_RELOAD", false));
        ReflectionHelpers.callInstanceMethod(hub, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, register));
        waitFor(() -> listed(hub.findViewById(R.id.list_view_payments), "Sweep 27") != null
                && listed(hub.findViewById(R.id.list_view_payments), "Savings top-up") == null);
    }
}
