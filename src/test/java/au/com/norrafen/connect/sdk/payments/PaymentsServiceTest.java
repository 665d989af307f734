package au.com.norrafen.connect.sdk.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.sdk.payments.domain.BsbDetails;
import au.com.norrafen.connect.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's Connect payments service against the stand-in bank, in the session that the app's own PIN login
 * opened: a BSB look-up gives the bank's name and address (no bank name for a BSB that no bank has), and a
 * business failure in the Connect envelope is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsServiceTest {

    @Test
    public void bsbLookUpGivesTheBankAndAFailureEnvelopeIsAnError() {
        // registerDevice comes before logIn because the login needs the device's soft token and
        // the customer it registered.
        StandIn.start().registerDevice("2580").logIn("2580");
        PaymentsService service = ConnectApplication.appComponent.getPaymentsService();

        BsbDetails bank = service.getBsbDetails("033000").getResponse();
        assertEquals("Harbour Bank", bank.bankName);
        assertEquals("Sydney", bank.bankAddress2);
        // An unknown BSB gives a null response, not an exception, since the assertion is reached.
        assertNull(service.getBsbDetails("999999").getResponse());

        // The stand-in has no payment 1: its history answers FAILURE.
        assertFalse(service.getPaymentHistory("1").isSuccess());
    }
}
