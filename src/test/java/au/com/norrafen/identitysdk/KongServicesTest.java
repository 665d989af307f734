/*
 * Tests the identity SDK services against a local MockWebServer, with a configuration built the
 * way the app builds one. Each test queues canned JSON responses and then calls the services,
 * checking the parsed ApiResult and the request the server recorded. The server hands out
 * responses first in, first out, and takeRequest returns requests in the same order, so the
 * enqueue order must match the call order. configuration() points every service at the server's
 * root URL, and provider() wraps that configuration for the service builders. The server is shut
 * down after every test.
 */
package au.com.norrafen.identitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.CoreServiceConfiguration;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorActionHint;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.identitysdk.externaltransfer.v1.ExternalTransferSdkConfigProvider;
import au.com.norrafen.identitysdk.externaltransfer.v1.domain.TransferCode;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimit;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimitType;
import au.com.norrafen.identitysdk.postlogin.domain.PostLoginData;
import au.com.norrafen.identitysdk.verifyidentity.domain.VerificationUrl;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Kong (microservice) services against a local server, configured the way the app does it. */
@RunWith(RobolectricTestRunner.class)
public class KongServicesTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server with
     * an empty response queue; the server starts when configuration() first calls server.url.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Releases the port the server opened for this test.
        server.shutdown();
    }

    /**
     * Clear text must be allowed because the mock server speaks plain HTTP. apiHost is the server
     * root, so service paths such as /v1/idp/oauth/token are resolved against it. The 5-second
     * timeout bounds a test whose call finds no queued response. Every call builds a fresh
     * configuration, but all of them point at the same server.
     */
    private CoreServiceConfiguration configuration() {
        return new CoreServiceConfiguration.Builder()
                .sslConfiguration(new CoreServiceConfigurationProvider.SslConfiguration.Builder()
                        .clearTextAllowed(true).build())
                .headerProviderConfiguration(new CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder()
                        .headerProvider(new IdentityServiceTest.TestHeaders()).build())
                .connectionConfiguration(new CoreServiceConfigurationProvider.ConnectionConfiguration.Builder()
                        .apiHost(server.url("/").toString())
                        .timeoutDuration(5).timeoutUnits(TimeUnit.SECONDS).build())
                .brand("nab")
                .lineOfBusiness("nab")
                .cacheSize(1024 * 1024)
                .build();
    }

    /**
     * Builds a new provider each time it is called; the tests take a service builder from it and
     * build a service from that.
     */
    private IdentityServiceConfigurationProvider provider() {
        return new IdentityServiceConfigurationProvider(
                new IdentitySdkConfiguration.Builder().coreSdkConfiguration(configuration()).build());
    }

    @Test
    public void idpAuthGivesAnAnonymousTokenAndMapsIdpErrors() throws Exception {
        // Consumed by getAnonymousToken; expires_in 300 should come back as getExpires() == 300L.
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"anon\",\"token_type\":\"Bearer\","
                + "\"expires_in\":300,\"bearerToken\":\"b-1\"}"));
        // Consumed by the OTP call. The 400 status and the error code in the body should map to an
        // HTTP error with the SECURITY_LOGOUT hint and no response.
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"error\":\"credentials_locked\",\"error_description\":\"locked\"}"));
        IdpAuthService service = provider().idpAuthServiceBuilder().build();

        ApiResult<AuthToken> token = service.getAnonymousToken("daf-client");
        assertEquals("anon", token.getResponse().getAccessToken());
        assertEquals(300L, token.getResponse().getExpires());
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/idp/oauth/token", request.getPath());
        String body = request.getBody().readUtf8();
        // The form body must carry both the client id and the idp:user scope; passing the body as
        // the message prints it if the check fails.
        assertTrue(body, body.contains("daf-client") && body.contains("idp:user"));

        ApiResult<AuthToken> locked = service.getUsernameOTPToken("daf-client", "tenant", "user", "txn", "123456", true);
        assertNull(locked.getResponse());
        assertEquals(ErrorType.HTTP.INSTANCE, locked.getError().getErrorType());
        assertEquals(ErrorActionHint.SECURITY_LOGOUT, locked.getError().getErrorActionHint());
        // The first takeRequest already consumed the token request, so this one is the OTP
        // request, and its tenant argument must arrive as the x-nab-tenant header.
        assertEquals("tenant", server.takeRequest().getHeader("x-nab-tenant"));
    }

    @Test
    public void postLoginVerifyIdentityTransferCodeAndPaymentLimits() throws Exception {
        // Four responses, queued in the order of the four calls below: post-login, verification
        // URL, transfer code and payment limits.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"verificationURL\":\"https://verify.example/kyc\"}"));
        server.enqueue(new MockResponse().setBody("{\"accessNumber\":\"1300\",\"accessCode\":\"4321\",\"expiryTimestamp\":60}"));
        server.enqueue(new MockResponse().setBody("{\"limits\":[{\"limitId\":\"L1\",\"limitType\":\"bpay\","
                + "\"period\":\"DAILY\",\"currency\":\"AUD\",\"limitAmount\":\"1000.00\",\"usedAmount\":\"250.50\","
                + "\"availableAmount\":\"749.50\"}]}"));

        ApiResult<PostLoginData> postLogin = provider().postLoginServiceBuilder().build().getPostLoginData();
        assertEquals(200, postLogin.getHttpStatusCode());
        // An empty JSON object still yields a 200 result with a response object, whose
        // identity-verification field stays null.
        assertNull(postLogin.getResponse().getCustomerIdentityVerification());
        assertEquals("/v1/mobile/post-login", server.takeRequest().getPath());

        ApiResult<VerificationUrl> url = provider().verifyIdentityServiceBuilder().build().getVerificationUrl();
        assertEquals("https://verify.example/kyc", url.getResponse().getVerificationURL());
        assertEquals("/v1/fincrimekyc/remediation/verificationURL", server.takeRequest().getPath());

        // The transfer service gets the raw core configuration instead of provider(), yet it
        // reaches the same server and takes the third queued response.
        ApiResult<TransferCode> code = new ExternalTransferSdkConfigProvider(configuration())
                .externalTransferServiceBuilder().build().retrieveTransferCode("en_AU", "cards", "Australia/Sydney");
        assertEquals("4321", code.getResponse().getAccessCode());
        RecordedRequest transfer = server.takeRequest();
        assertEquals("/v1/contactcntr/transfer/access_code", transfer.getPath());
        // The transfer code is fetched with POST, unlike the other calls here.
        assertEquals("POST", transfer.getMethod());

        ApiResult<List<PaymentLimit>> limits = provider().paymentLimitsServiceBuilder().build().getPaymentLimits();
        PaymentLimit limit = limits.getResponse().get(0);
        assertEquals("L1", limit.getLimitId());
        // BigDecimal.equals also compares scale, so the string amount must parse to exactly
        // 749.50, with scale 2.
        assertEquals(new BigDecimal("749.50"), limit.getAvailableAmount());
        // The lowercase "bpay" in the JSON must map to the BPAY enum constant.
        assertEquals(PaymentLimitType.BPAY, limit.getLimitType());
        assertEquals("/v1/payments/limits", server.takeRequest().getPath());
    }
}
