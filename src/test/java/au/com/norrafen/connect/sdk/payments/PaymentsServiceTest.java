package au.com.norrafen.connect.sdk.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.sdk.payments.domain.BsbDetails;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.api.NabError;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Connect payments service from the app's start (ApplicationModule over the settings' Connect
 * host): the register list comes out of the Connect response envelope, a non-SUCCESS envelope is an
 * error, and a BSB look-up gives the bank's name and address.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsServiceTest {

    private final TlsBackend backend = new TlsBackend();
    private PaymentsService service;

    @Before
    public void setUp() throws Exception {
        backend.start();
        service = ConnectApplication.appComponent.getPaymentsService();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private void respond(String json) {
        backend.respond(json);
    }

    @Test
    public void paymentListIsTakenFromTheConnectEnvelope() throws Exception {
        respond("{\"status\":\"SUCCESS\",\"data\":{\"page\":2,\"records\":40,\"total\":3,\"totalRecords\":41,"
                + "\"rows\":[{\"paymentId\":\"P-9\",\"paymentStatusCode\":\"AWAITING_AUTH\",\"amount\":\"12.50\"}]}}");

        NabError<PaymentList> result = service.getPaymentList(2, "ALL", 20, "valueDate", "true", null, null);

        assertTrue(result.isSuccess());
        assertEquals(2, result.getResponse().page);
        assertEquals(41, result.getResponse().totalRecords);
        assertEquals("P-9", result.getResponse().payments.get(0).paymentId);
        RecordedRequest request = backend.take();
        assertTrue(request.getPath(), request.getPath().startsWith("/nabc/appPayments/pmt/getPaymentListNoSession.html?"));
    }

    @Test
    public void businessFailureInTheEnvelopeIsAnError() {
        respond("{\"status\":\"FAILURE\",\"businessError\":\"Payments unavailable\"}");

        NabError<PaymentList> result = service.getPaymentList(1, "ALL", 20, "valueDate", "true", null, null);

        assertFalse(result.isSuccess());
    }

    @Test
    public void bsbLookUpGivesTheBank() throws Exception {
        respond("{\"bankName\":\"Norrafen Bank\",\"bankAddress1\":\"1 Main St\",\"bankAddress2\":\"Melbourne\",\"bankAddress3\":\"VIC\"}");

        NabError<BsbDetails> result = service.getBsbDetails("083004");

        assertEquals("Norrafen Bank", result.getResponse().bankName);
        assertEquals("Melbourne", result.getResponse().bankAddress2);
        assertEquals("/nabc/appPayments/pmt/getBsbDetail.html?bsb=083004", backend.take().getPath());
    }
}
