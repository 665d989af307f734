/*
 * Runs the session signing service from ConnectApplication's component against a local TLS server.
 * setUp starts the backend before the service is taken from the graph, each test queues one answer
 * and calls the service once, and tearDown stops the server. The first test checks the mapped
 * token and the request the server recorded; the second checks a 500 answer.
 */
package au.com.norrafen.connect.sdk.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Session signing from the app's start: the graph's signing service (AppModule over the settings'
 * Connect host) requests the signing token, and the server's token comes back mapped.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionSigningServiceTest {

    private final TlsBackend backend = new TlsBackend();
    private SessionSigningService service;

    @Before
    public void setUp() throws Exception {
        backend.start();
        service = ConnectApplication.appComponent.getSessionSigningService();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void signingTokenIsRequestedWithDeviceAndSignature() throws Exception {
        // The single queued answer serves the one call below, and take then returns that call's
        // request.
        backend.respond("{\"token\":\"sig-tok-1\"}");

        ApiResult<SessionSigningToken> result = service.getSessionSigningToken("device-7", "c2lnbmVk");

        assertEquals("sig-tok-1", result.getResponse().token);
        RecordedRequest request = backend.take();
        assertEquals("POST", request.getMethod());
        // The expected path keeps its trailing slash, so a path without it fails.
        assertEquals("/v1/nabc/signingTokens/", request.getPath());
        String body = request.getBody().readUtf8();
        // The body is the assertion's message, so a mismatch shows exactly what was sent.
        assertTrue(body, body.contains("\"deviceId\":\"device-7\"") && body.contains("\"signature\":\"c2lnbmVk\""));
    }

    @Test
    public void serverErrorGivesNoToken() {
        // Queued straight on the server so that the status code can be chosen.
        backend.server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        ApiResult<SessionSigningToken> result = service.getSessionSigningToken("device-7", "c2lnbmVk");

        // A 500 gives no mapped response, yet the status code still reaches the result.
        assertNull(result.getResponse());
        assertEquals(500, result.getHttpStatusCode());
    }
}
