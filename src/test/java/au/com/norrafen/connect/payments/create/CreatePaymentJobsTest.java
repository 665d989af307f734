package au.com.norrafen.connect.payments.create;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static au.com.norrafen.connect.payments.ConnectHost.replies;
import static au.com.norrafen.connect.payments.ConnectHost.request;
import static au.com.norrafen.connect.payments.ConnectHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.norrafen.connect.payments.ConnectHost;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Create tab from the app's start (ConnectApplication, the manifest's application) when the
 * domestic payment config cannot be had: the bank's host on this machine has none to give (the
 * stand-in bank always gives its customer's), with the permissions a login loads.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentJobsTest {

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

    private static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void createTabWithoutADomesticConfigOffersTheLinkedTransferAlone() throws Exception {
        // The hub opened on its Create tab (CURRENT_FRAGMENT 2)
        PaymentsRegisterActivity hub = Robolectric.buildActivity(PaymentsRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentsRegisterActivity.class).putExtra("CURRENT_FRAGMENT", 2)).setup().get();
        assertTrue(waitFor(() -> shown(hub, R.id.create_payment_btn_create_linked_account_transfer_payment)
                && request("/nabc/appGlobal/spa/getUserConfig?pageViewEnumId=5") != null));
        assertFalse(shown(hub, R.id.create_payment_btn_create_domestic_payment));
    }
}
