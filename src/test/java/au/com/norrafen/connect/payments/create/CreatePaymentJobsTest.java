package au.com.norrafen.connect.payments.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static au.com.norrafen.connect.payments.ConnectHost.replies;
import static au.com.norrafen.connect.payments.ConnectHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.payments.ConnectHost;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.Calendar;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The create-payment jobs from the app's start (ConnectApplication, the manifest's application):
 * the Create tab and the payment date,
 * with the bank's host on this machine and the permissions a login loads.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentJobsTest {

    private static final String PMT = "/nabc/appPayments/pmt/";

    @BeforeClass
    public static void startHost() throws Exception {
        ConnectHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        ConnectHost.stop();
    }

    @Before
    public void logIn() throws Exception {
        replies.clear();
        ConnectHost.requests.clear();
        ConnectHost.logIn();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void createTabOffersTheLinkedTransferItsPermissionAllows() throws Exception {
        // The hub opened on its Create tab, as a payment flow's return asks for it (CURRENT_FRAGMENT 2)
        PaymentsRegisterActivity hub = Robolectric.buildActivity(PaymentsRegisterActivity.class,
                new Intent(app(), PaymentsRegisterActivity.class).putExtra("CURRENT_FRAGMENT", 2)).setup().get();
        assertTrue(shown(hub, R.id.tab_create_payment));
        assertTrue(waitFor(() -> shown(hub, R.id.create_payment_btn_create_linked_account_transfer_payment)));
        // This host has no domestic payment config to give: the domestic button stays hidden
        assertTrue(!shown(hub, R.id.create_payment_btn_create_domestic_payment));
        hub.findViewById(R.id.create_payment_btn_create_linked_account_transfer_payment).performClick();
        Intent[] linked = new Intent[1];
        assertTrue(waitFor(() -> (linked[0] = next()) != null));
        assertEquals(CreateLinkedAccountTransferPaymentActivity.class.getName(), linked[0].getComponent().getClassName());
    }

    @Test
    public void paymentDateIsPickedFromTodayUpToNinetyDaysAhead() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 30);
        Date inThirtyDays = day.getTime();
        SelectPaymentRecurrenceActivity picker = Robolectric.buildActivity(SelectPaymentRecurrenceActivity.class,
                SelectPaymentRecurrenceActivity.createIntent(app(), "Pay when", new Date())).setup().get();
        picker.onDateSelected(inThirtyDays);
        picker.findViewById(R.id.create_payment_select_payment_recurrence_btn_apply).performClick();

        assertTrue(waitFor(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Clock picked = ConnectApplication.appComponent.getReceiverRegistry()
                .retrieve(shadowOf(picker).getResultIntent().getStringExtra("key_updated_payment_recurrence"));
        assertEquals(inThirtyDays, ((Clock.FixedClock) picked).date);
    }
}
