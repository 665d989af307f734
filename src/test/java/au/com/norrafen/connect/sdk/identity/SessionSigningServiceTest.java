package au.com.norrafen.connect.sdk.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Session signing: the signing-token request goes out as AppModule builds the service (identity SDK
 * configuration over the core configuration), and the server's token comes back mapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionSigningServiceTest {

    private final MockWebServer server = new MockWebServer();
    private SessionSigningService service;

    @Before
    public void setUp() throws Exception {
        server.start();
        CoreServiceConfigurationProvider.CoreServiceConfiguration core =
                new CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder()
                        .connectionConfiguration(new CoreServiceConfigurationProvider.ConnectionConfiguration.Builder()
                                .apiHost(server.url("/").toString()).build())
                        .sslConfiguration(new CoreServiceConfigurationProvider.SslConfiguration.Builder()
                                .clearTextAllowed(true).build())
                        .brand("nab").lineOfBusiness("nab").cacheSize(1024 * 1024).build();
        IdentitySdkConfiguration identitySdkConfiguration = new IdentitySdkConfiguration.Builder()
                .coreSdkConfiguration(core)
                .build();
        service = new IdentityServiceConfigurationProvider(identitySdkConfiguration).sessionSigningServiceBuilder().build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signingTokenIsRequestedWithDeviceAndSignature() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"token\":\"sig-tok-1\"}"));

        ApiResult<SessionSigningToken> result = service.getSessionSigningToken("device-7", "c2lnbmVk");

        assertEquals("sig-tok-1", result.getResponse().token);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/nabc/signingTokens/", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"deviceId\":\"device-7\"") && body.contains("\"signature\":\"c2lnbmVk\""));
    }

    @Test
    public void serverErrorGivesNoToken() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        ApiResult<SessionSigningToken> result = service.getSessionSigningToken("device-7", "c2lnbmVk");

        assertNull(result.getResponse());
        assertEquals(500, result.getHttpStatusCode());
    }
}
