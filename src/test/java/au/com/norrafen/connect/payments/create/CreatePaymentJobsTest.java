package au.com.norrafen.connect.payments.create;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Create tab of the hub that the app's own PIN login opens, against the stand-in bank holding no domestic
 * payment config for its customer (standin.domesticConfig=none): the tab offers the linked transfer alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentJobsTest {

    private static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void createTabWithoutADomesticConfigOffersTheLinkedTransferAlone() {
        StandIn bank = StandIn.start("standin.domesticConfig=none");
        Activity hub = bank.registerDevice("2580").logIn("2580");
        click(hub, R.id.tab_create_payment);
        String domesticConfig = "GET /nabc/appGlobal/spa/getUserConfig?pageViewEnumId=5 -> 200";
        for (int i = 0; i < 60 && !bank.read("requests.log").contains(domesticConfig); i++) {
            settle();
        }
        settle();
        assertTrue(bank.read("requests.log").contains(domesticConfig));
        assertTrue(shown(hub, R.id.create_payment_btn_create_linked_account_transfer_payment));
        assertFalse(shown(hub, R.id.create_payment_btn_create_domestic_payment));
    }
}
