/*
 * Checks the Create tab when the StandIn bank holds no domestic payment config for its customer.
 * It logs in, opens the tab, waits until the request log shows the config request answered, then
 * expects only the linked transfer button.
 */
package au.com.norrafen.connect.payments.create;

import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Create tab of the hub that the app's own PIN login opens, against the stand-in bank holding no domestic
 * payment config for its customer (standin.domesticConfig=none), touched on a phone's screen: the tab offers the
 * linked transfer alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePaymentJobsTest {

    @Test
    public void createTabWithoutADomesticConfigOffersTheLinkedTransferAlone() {
        StandIn bank = StandIn.start("standin.domesticConfig=none");
        Activity hub = bank.registerDevice("2580").logIn("2580");
        touch(hub, R.id.tab_create_payment);
        // The logged line for the domestic config request and its 200 response; the absence check
        // below means something only once this request has been answered.
        String domesticConfig = "GET /nabc/appGlobal/spa/getUserConfig?pageViewEnumId=5 -> 200";
        waitFor(() -> bank.read("requests.log").contains(domesticConfig));
        // settle gives the hub time to apply the fetched config to its buttons before they are
        // checked.
        settle();
        assertTrue(shown(hub, R.id.create_payment_btn_create_linked_account_transfer_payment));
        assertEquals("Transfer between accounts",
                ((TextView) hub.findViewById(R.id.create_payment_btn_create_linked_account_transfer_payment)).getText().toString());
        // With no domestic config, the pay anyone button must stay hidden.
        assertFalse(shown(hub, R.id.create_payment_btn_create_domestic_payment));
    }
}
