/*
 * Drives one Robolectric test on a 360 by 640 dp screen with native graphics. The StandIn bank
 * starts with payment authorisation turned off, and the test registers the device and logs in with
 * the PIN. It opens a payment's summary from the register and deletes the payment through the
 * confirmation dialog. It then hands the register intent that the summary starts back to the hub,
 * so the hub's list reloads without that payment.
 */
package au.com.norrafen.connect.payments;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.listed;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.touch;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Deleting a payment from its summary, against the stand-in bank from the hub that the app's own PIN login
 * opens: the summary offers delete only to a user who may delete the payment but not authorise it, the
 * stand-in's customer under standin.authorisePayment=off; the reloaded register lists it no more. Touched
 * as a finger would on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {

    /**
     * One value serves both registerDevice and logIn, so the two calls always agree on the PIN.
     */
    private static final String PIN = "2580";

    @Test
    public void deletingFromTheSummaryTakesThePaymentOffTheRegister() {
        Activity hub = StandIn.start("standin.authorisePayment=off").registerDevice(PIN).logIn(PIN);
        touch(hub, R.id.tab_payments);
        // The row is polled for before it is touched, because the list may not hold it yet when
        // the tab first shows.
        waitFor(() -> listed(hub.findViewById(R.id.list_view_payments), "Savings top-up") != null);
        touch(rowInWindow(hub.findViewById(R.id.list_view_payments), "Savings top-up").findViewById(R.id.payment_content));
        PaymentSummaryActivity summary = follow(PaymentSummaryActivity.class);
        // With authorisation off, the delete button is expected to appear and the authorise button
        // to stay hidden.
        waitFor(() -> shown(summary, R.id.delete_button));
        assertFalse(shown(summary, R.id.authorise_button));
        snapshot(summary.getWindow().getDecorView(), "payment_summary_delete");
        touch(summary, R.id.delete_button);
        // Delete asks for confirmation first; the positive button is taken from the latest dialog
        // Robolectric recorded.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // next captures the intent the summary starts for the register, rather than a launched
        // screen, so its extra can be checked and delivered by hand.
        Intent register = next(PaymentsRegisterActivity.class);
        assertTrue(register.getBooleanExtra("PAYMENT_REGISTER_RELOAD", false));
        // The hub already exists, so the intent is delivered through its protected onNewIntent,
        // called reflectively; without this the hub's list is never told to reload.
        ReflectionHelpers.callInstanceMethod(hub, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, register));
        // Both conditions are polled together: requiring another payment to be present shows the
        // list has reloaded, so a missing top-up cannot come from an empty list.
        waitFor(() -> listed(hub.findViewById(R.id.list_view_payments), "Sweep 27") != null
                && listed(hub.findViewById(R.id.list_view_payments), "Savings top-up") == null);
    }
}
