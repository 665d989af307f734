package au.com.norrafen.connect.sdk.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.FeatureTogglesImpl;
import au.com.norrafen.connect.sdk.payments.domain.BsbDetails;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.api.NabError;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Connect payments service, built as ApplicationModule builds it: the register list comes out
 * of the Connect response envelope, a non-SUCCESS envelope is an error, and a BSB look-up gives the
 * bank's name and address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentsServiceTest {

    private final MockWebServer server = new MockWebServer();
    private PaymentsService service;

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PaymentsSdkBuilder builder = new PaymentsSdkBuilder() {
            {
                _allowClearText(true);
            }
        };
        builder.headerProvider(new NabConnectFormHeaderValueProvider(app, new FeatureTogglesImpl()))
                .apiHost(server.url("/").toString());
        builder.brand("nab").lineOfBusiness("nab").cacheSize(1024 * 1024);
        service = builder.build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void respond(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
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
        RecordedRequest request = server.takeRequest();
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
        assertEquals("/nabc/appPayments/pmt/getBsbDetail.html?bsb=083004", server.takeRequest().getPath());
    }
}
